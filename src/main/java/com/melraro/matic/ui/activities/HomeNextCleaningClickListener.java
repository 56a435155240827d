/*
 * Holds its HomeActivity. The debouncing base class drops quick repeat taps, and each tap it lets
 * through reaches viewClicked once, with the tapped view.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced next-cleaning clicks to HomeActivity.viewClicked with the clicked view.
 */
final class HomeNextCleaningClickListener extends DebouncingOnClickListener {
  final HomeActivity activity;

  HomeNextCleaningClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
