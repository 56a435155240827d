package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced map clicks to LocationActivity.viewClicked with the clicked view.
 */
final class LocationMapClickListener extends DebouncingOnClickListener {
  final LocationActivity activity;

  LocationMapClickListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
