package com.melraro.matic.ui.adapters;

import android.view.View;

/**
 * Position and item are fixed when the listener is built and passed unchanged to showCancelDialog
 * on every tap.
 */
class VisitCancelClickListener implements View.OnClickListener {

    final BookingsListAdapter adapter;
    final int position;
    final VisitDay item;

    VisitCancelClickListener(BookingsListAdapter adapter, int position, VisitDay item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showCancelDialog(position, item);
    }
}
