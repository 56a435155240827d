/*
 * Back-button click handler for VisitDialogFragment. It keeps the fragment and passes the clicked
 * view on, letting viewClicked pick the action.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VisitDialogBackClickListener extends DebouncingOnClickListener {
  final VisitDialogFragment fragment;

  VisitDialogBackClickListener(VisitDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Forwards to viewClicked; the base class drops rapid repeated clicks.
   */
  @Override public void doClick(View view) {
    fragment.viewClicked(view);
  }
}
