package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that passes each accepted click to ValidationCodeActivity.viewClicked.
 */
final class ValidationCodeClickListener extends DebouncingOnClickListener {
    final ValidationCodeActivity activity;

    ValidationCodeClickListener(ValidationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.viewClicked(view);
    }
}
