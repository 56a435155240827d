/*
 * Debounced click listener that forwards each accepted click, with the clicked view, to the
 * extend-visit dialog activity's viewClicked.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ExtendVisitClickListener extends DebouncingOnClickListener  {
    final ExtendVisitDialogActivity activity;

    ExtendVisitClickListener(ExtendVisitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.viewClicked(p0);
    }
}
