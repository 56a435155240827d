package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards each accepted click to VisitActivity.onViewClicked.
 */
final class VisitPrimaryClickListener extends DebouncingOnClickListener {
    final VisitActivity activity;

    VisitPrimaryClickListener(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
