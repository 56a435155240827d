/*
 * Runs after RateCallback's thanks-for-rating message completes. It starts HistoryActivity from
 * the rating fragment's activity and then finishes that activity, which removes the rating screen
 * from the back stack.
 */
package com.melraro.matic.ui.fragments;

import android.content.Intent;

import com.melraro.matic.core.CompletionListener;
import com.melraro.matic.ui.activities.HistoryActivity;

class HistoryNavigationListener implements CompletionListener {

  final RateCallback callback;

  HistoryNavigationListener(RateCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onComplete() {
    // Open history and close the current screen
    Intent historyIntent = new Intent(callback.fragment.getActivity(), HistoryActivity.class);
    callback.fragment.getActivity().startActivity(historyIntent);
    callback.fragment.getActivity().finish();
  }
}
