/*
 * Forwards each LocationActivity click to viewClicked with the clicked view, after the butterknife
 * base class has filtered rapid repeats.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LocationClickListener extends DebouncingOnClickListener {
  final LocationActivity activity;

  LocationClickListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
