package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced home visit clicks to HomeActivity.viewClicked with the clicked view.
 */
final class HomeVisitClickListener extends DebouncingOnClickListener {
  final HomeActivity activity;

  HomeVisitClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
