/*
 * Hands HelpActivity clicks to viewClicked along with the clicked view, once the butterknife base
 * class has filtered rapid repeats.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HelpClickListener extends DebouncingOnClickListener {
  final com.melraro.matic.ui.activities.HelpActivity activity;

  HelpClickListener(com.melraro.matic.ui.activities.HelpActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
