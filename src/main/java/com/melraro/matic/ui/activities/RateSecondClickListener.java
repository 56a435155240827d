/*
 * Passes clicks on RateActivity views to viewClicked, which tells the views apart; repeat clicks
 * that come too fast are debounced.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RateSecondClickListener extends DebouncingOnClickListener {
    final RateActivity activity;
    
    RateSecondClickListener(RateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void doClick(View view) {
        this.activity.viewClicked(view);
    }
}
