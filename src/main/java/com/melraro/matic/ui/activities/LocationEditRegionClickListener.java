/*
 * Keeps the LocationActivity it was built with. Only clicks that get past the debouncing base
 * class reach doClick, which hands the view over unchanged.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced edit-region clicks to LocationActivity.viewClicked with the clicked view.
 */
final class LocationEditRegionClickListener extends DebouncingOnClickListener {
  final LocationActivity activity;

  LocationEditRegionClickListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
