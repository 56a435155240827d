/*
 * Routes clicks on LocationDetailsActivity views to its viewClicked; ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LocationDetailsClickListener extends DebouncingOnClickListener {
    final LocationDetailsActivity activity;
    
    LocationDetailsClickListener(LocationDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void doClick(View view) {
        this.activity.viewClicked(view);
    }
}
