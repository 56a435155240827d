/*
 * Holds the CreditCardActivity it was built for. doClick runs only for clicks the debouncing base
 * class lets through, and it passes the view on unchanged.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third debounced route into viewClicked; the view identifies the button.
 */
final class CreditCardScanClickListener extends DebouncingOnClickListener {
    final CreditCardActivity activity;

    CreditCardScanClickListener(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.viewClicked(view);
    }
}
