/*
 * Holds the HomeActivity it serves. The debouncing base class filters out rapid repeat taps and
 * calls doClick for the rest, so viewClicked gets one event per tap.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced book-a-cleaning clicks to HomeActivity.viewClicked with the clicked view.
 */
final class HomeBookClickListener extends DebouncingOnClickListener {
  final HomeActivity activity;

  HomeBookClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
