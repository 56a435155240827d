/*
 * Delivers clicks from HowOftenActivity to its viewClicked with the clicked view, after
 * butterknife's debouncing base class drops rapid repeats.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HowOftenCheckListener extends DebouncingOnClickListener {
  final HowOftenActivity activity;

  HowOftenCheckListener(HowOftenActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.viewClicked(view);
  }
}
