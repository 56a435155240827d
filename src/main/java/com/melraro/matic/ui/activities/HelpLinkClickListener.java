/*
 * Forwards debounced clicks to HelpActivity.viewClicked exactly as HelpClickListener does, so both
 * end in the same method, with the clicked view as its only input.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HelpLinkClickListener extends DebouncingOnClickListener {
  final com.melraro.matic.ui.activities.HelpActivity activity;

  HelpLinkClickListener(com.melraro.matic.ui.activities.HelpActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
