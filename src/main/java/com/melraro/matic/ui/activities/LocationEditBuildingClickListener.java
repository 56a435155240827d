/*
 * Holds the LocationActivity it serves. The debouncing base class filters out rapid repeat taps,
 * so viewClicked receives one call per tap, with the tapped view.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced edit-building clicks to LocationActivity.viewClicked with the clicked view.
 */
final class LocationEditBuildingClickListener extends DebouncingOnClickListener {
  final LocationActivity activity;

  LocationEditBuildingClickListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
