/*
 * Bound to one HomeActivity. Taps that the debouncing base class lets through go to doClick, and
 * viewClicked then tells the controls apart by the view.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced login clicks to HomeActivity.viewClicked with the clicked view.
 */
final class HomeLoginClickListener extends DebouncingOnClickListener {
  final HomeActivity activity;

  HomeLoginClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
