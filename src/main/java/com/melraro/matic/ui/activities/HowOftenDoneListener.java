/*
 * Calls HowOftenActivity.viewClicked with the clicked view; the debouncing base class keeps clicks
 * that arrive in a quick burst from all reaching it.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HowOftenDoneListener extends DebouncingOnClickListener {
  final HowOftenActivity activity;

  HowOftenDoneListener(HowOftenActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
