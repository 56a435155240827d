/*
 * Sends clicks from ExtendVisitDialogActivity's views to its viewClicked with the clicked view,
 * after the butterknife base class filters rapid repeats.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ExtendVisitDialogClickListener extends DebouncingOnClickListener {
  final ExtendVisitDialogActivity activity;

  ExtendVisitDialogClickListener(ExtendVisitDialogActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
