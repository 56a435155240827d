/*
 * Forwards debounced clicks to HowOftenActivity.viewClicked, handing over the clicked view as the
 * only information about the event.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HowOftenOptionListener extends DebouncingOnClickListener {
  final HowOftenActivity activity;

  HowOftenOptionListener(HowOftenActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
