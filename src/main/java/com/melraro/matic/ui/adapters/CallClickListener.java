/*
 * Dials the number from the visit's getSP_mobile() through Navigator when the view is clicked,
 * using the adapter's activity as the context.
 */
package com.melraro.matic.ui.adapters;

import android.view.View;

import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.util.Navigator;

class CallClickListener implements View.OnClickListener {
    final UpcomingVisit visit;
    final BookingsListAdapter adapter;

    CallClickListener(BookingsListAdapter adapter, UpcomingVisit visit) {
        this.adapter = adapter;
        this.visit = visit;
    }

    @Override
    public void onClick(View v) {
        Navigator.dial(adapter.activity , visit.getSP_mobile());
    }
}
