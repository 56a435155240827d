/*
 * Forwards a click to CancelDialogFragment.viewClicked. The Butter Knife debouncing base class
 * drops a rapid second click that arrives before the first is handled.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelDialogClickListener3 extends DebouncingOnClickListener {
  final CancelDialogFragment fragment;

  CancelDialogClickListener3(CancelDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.viewClicked(view);
  }
}
