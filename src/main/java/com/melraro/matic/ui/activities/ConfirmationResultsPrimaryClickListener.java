/*
 * Debounced click listener that forwards each accepted click to
 * ConfirmationResultsActivity.viewClicked, which tells the views apart by the view argument.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ConfirmationResultsPrimaryClickListener extends DebouncingOnClickListener {
    final ConfirmationResultsActivity activity;

    ConfirmationResultsPrimaryClickListener(ConfirmationResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.viewClicked(view);
    }
}
