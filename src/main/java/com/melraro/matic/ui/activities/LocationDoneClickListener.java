package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced done clicks to LocationActivity.viewClicked with the clicked view.
 */
final class LocationDoneClickListener extends DebouncingOnClickListener {
  final LocationActivity activity;

  LocationDoneClickListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
