/*
 * Holds the CreditCardActivity it serves. The debouncing base class lets one click of a rapid run
 * through to doClick, so viewClicked sees each tap once.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handed with its view to viewClicked.
 */
final class CreditCardDigitsClickListener extends DebouncingOnClickListener {
    final CreditCardActivity activity;

    CreditCardDigitsClickListener(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.viewClicked(view);
    }
}
