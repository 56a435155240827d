/*
 * Forwards clicks on TimeActivity views to its viewClicked; DebouncingOnClickListener drops rapid
 * repeat clicks.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TimeFirstClickListener extends DebouncingOnClickListener {
    final TimeActivity activity;
    
    TimeFirstClickListener(TimeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void doClick(View view) {
        this.activity.viewClicked(view);
    }
}
