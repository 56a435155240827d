/*
 * Like the other HowOften listeners here, it passes the clicked view to
 * HowOftenActivity.viewClicked once butterknife's base class has filtered rapid repeats.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HowOftenClickListener extends DebouncingOnClickListener {
  final HowOftenActivity activity;

  HowOftenClickListener(HowOftenActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
