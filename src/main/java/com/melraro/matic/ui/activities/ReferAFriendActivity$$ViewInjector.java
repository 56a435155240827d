/*
 * Binds the share view found in the source to ReferAFriendActivity.onViewClicked, through a
 * ButterKnife listener that ignores clicks arriving in quick succession.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class ReferAFriendActivity$$ViewInjector {
  public static void inject(Finder finder, final ReferAFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Empty because inject stores no view in a field of the target; the listener simply stays on the
   * view.
   */
  public static void reset(ReferAFriendActivity target) {
  }
}
