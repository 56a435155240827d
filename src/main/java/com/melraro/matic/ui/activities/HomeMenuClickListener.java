package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced home menu clicks to HomeActivity.viewClicked with the clicked view.
 */
final class HomeMenuClickListener extends DebouncingOnClickListener {
  final HomeActivity activity;

  HomeMenuClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
