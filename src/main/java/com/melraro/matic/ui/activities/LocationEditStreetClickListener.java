/*
 * Bound to one LocationActivity. Taps that the debouncing base class lets through reach
 * viewClicked, which tells the edit controls apart by their view.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced edit-street clicks to LocationActivity.viewClicked with the clicked view.
 */
final class LocationEditStreetClickListener extends DebouncingOnClickListener {
  final LocationActivity activity;

  LocationEditStreetClickListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
