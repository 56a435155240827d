/*
 * Back-button click handler for ExtendVisitDialogFragment. It holds the fragment and hands it the
 * clicked view, leaving the fragment's viewClicked to decide what back does.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ExtendVisitBackClickListener extends DebouncingOnClickListener {
  final ExtendVisitDialogFragment fragment;

  ExtendVisitBackClickListener(ExtendVisitDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Forwards the click to viewClicked; the base class drops rapid repeat clicks.
   */
  @Override public void doClick(View view) {
    fragment.viewClicked(view);
  }
}
