/*
 * Hides the soft keyboard when the watched view loses focus. It uses the input method service of
 * the rating fragment's host activity together with the view's window token. Gaining focus does
 * nothing.
 */
package com.melraro.matic.ui.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardHideFocusListener implements View.OnFocusChangeListener {

  final RateDialogFragment fragment;

  KeyboardHideFocusListener(RateDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if(!hasFocus){
      InputMethodManager inputManager = (InputMethodManager) fragment.host.getSystemService
              (Context.INPUT_METHOD_SERVICE);
      inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
