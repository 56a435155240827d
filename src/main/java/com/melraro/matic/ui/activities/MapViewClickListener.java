/*
 * Forwards clicks on MapActivity views to viewClicked, the same way MapClickListener does for the
 * views it is bound to.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapViewClickListener extends DebouncingOnClickListener {
    final MapActivity activity;
    
    MapViewClickListener(MapActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void doClick(View view) {
        this.activity.viewClicked(view);
    }
}
