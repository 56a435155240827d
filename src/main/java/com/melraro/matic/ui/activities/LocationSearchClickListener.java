package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced search clicks to LocationActivity.viewClicked with the clicked view.
 */
final class LocationSearchClickListener extends DebouncingOnClickListener {
  final LocationActivity activity;

  LocationSearchClickListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
