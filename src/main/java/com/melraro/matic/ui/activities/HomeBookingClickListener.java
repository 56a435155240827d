package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced home booking clicks to HomeActivity.viewClicked with the clicked view.
 */
final class HomeBookingClickListener extends DebouncingOnClickListener {
  final HomeActivity activity;

  HomeBookingClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
