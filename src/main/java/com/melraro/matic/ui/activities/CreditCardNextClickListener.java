/*
 * Keeps a reference to CreditCardActivity and passes each click that gets past the debouncing base
 * class on to viewClicked, which tells the buttons apart by the view it is given.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same handler as the other card listeners; only the view differs.
 */
final class CreditCardNextClickListener extends DebouncingOnClickListener {
    final CreditCardActivity activity;

    CreditCardNextClickListener(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.viewClicked(view);
    }
}
