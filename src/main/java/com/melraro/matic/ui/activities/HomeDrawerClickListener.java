/*
 * Keeps the HomeActivity it was built with. Only clicks that get past the debouncing base class
 * reach doClick, which passes the view on untouched.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes debounced drawer clicks to HomeActivity.viewClicked with the clicked view.
 */
final class HomeDrawerClickListener extends DebouncingOnClickListener {
  final HomeActivity activity;

  HomeDrawerClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
