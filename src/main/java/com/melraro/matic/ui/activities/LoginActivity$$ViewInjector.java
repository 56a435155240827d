/*
 * Connects the login layout to the activity: phone field, progress bar and social login button go
 * into fields, and the next button gets LoginClickListener. The next button is not kept in a
 * field, so reset nulls only the three fields.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.facebook.widget.LoginButton;
import com.melraro.matic.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.LoginActivity target, Object source) {
    target.mPhoneEditText = (FormEditText) finder.findRequiredView(source, R.id.phoneEditText, "field 'mPhoneEditText'");
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mLoginButton = (LoginButton) finder.findRequiredView(source, R.id.facebookLoginButton, "field 'mLoginButton'");
    View view = finder.findRequiredView(source, R.id.next, "method 'viewClicked'");
    view.setOnClickListener(new LoginClickListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.LoginActivity target) {
    target.mPhoneEditText = null;
    target.mProgressBar = null;
    target.mLoginButton = null;
  }
}
