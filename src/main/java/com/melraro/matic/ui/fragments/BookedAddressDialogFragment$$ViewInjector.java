/*
 * Wires the weeklyVisit and oneTime views of BookedAddressDialogFragment to its viewClicked method
 * through debouncing click listeners, so a quick second tap is ignored. Both views must exist in
 * the layout or findRequiredView fails. reset does nothing because no view fields are kept.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class BookedAddressDialogFragment$$ViewInjector {
  public static void inject(Finder finder, final com.melraro.matic.ui.fragments.BookedAddressDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weeklyVisit, "method 'viewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v) {
        target.viewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.oneTime, "method 'viewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View v) {
        target.viewClicked(v);
      }
    });
  }

  public static void reset(com.melraro.matic.ui.fragments.BookedAddressDialogFragment target) {
  }
}
