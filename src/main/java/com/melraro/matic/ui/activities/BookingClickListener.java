/*
 * Forwards clicks on BookingActivity's views to its viewClicked, after the butterknife base class
 * filters out rapid repeat clicks.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BookingClickListener extends DebouncingOnClickListener {
  final BookingActivity activity;

  BookingClickListener(BookingActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
