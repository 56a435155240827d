/*
 * Sends clicks on its bound OrderConfirmationActivity view to viewClicked, which works out which
 * view was hit; rapid repeats are debounced.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderConfirmationFourthClickListener extends DebouncingOnClickListener {
    final OrderConfirmationActivity activity;
    
    OrderConfirmationFourthClickListener(OrderConfirmationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void doClick(View view) {
        this.activity.viewClicked(view);
    }
}
