package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced click listener that routes to the same VisitActivity.onViewClicked handler.
 */
final class VisitSecondaryClickListener extends DebouncingOnClickListener {
    final VisitActivity activity;

    VisitSecondaryClickListener(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
