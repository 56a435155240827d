package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced click listener that forwards to the same
 * ConfirmationResultsActivity.viewClicked method, so both listeners share one click handler on the
 * activity.
 */
final class ConfirmationResultsSecondaryClickListener extends DebouncingOnClickListener {
    final ConfirmationResultsActivity activity;

    ConfirmationResultsSecondaryClickListener(ConfirmationResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.viewClicked(view);
    }
}
