/*
 * Ties the additional-comments checkbox to the comment field of RateDialogFragment. Checking the
 * box shows the field, and unchecking it sets the field GONE so it takes no layout space.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;
import android.widget.CompoundButton;

class CommentToggleListener implements CompoundButton.OnCheckedChangeListener {

  final RateDialogFragment fragment;

  CommentToggleListener(RateDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    fragment.commentField.setVisibility(checked ? View.VISIBLE : View.GONE);
  }
}
