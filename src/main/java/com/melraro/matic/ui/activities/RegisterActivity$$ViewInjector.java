/*
 * Binds RegisterActivity's five view fields and routes clicks on four views (next, terms, privacy
 * policy, login now) to its single viewClicked method, each through a listener that ignores rapid
 * repeat clicks; reset later clears the fields.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.andreabaccega.widget.FormEditText;
import com.melraro.matic.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(Finder finder, final com.melraro.matic.ui.activities.RegisterActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, naming the field or method given
    // in the last argument; the cast then fixes each field's widget type.
    target.mNameEditText = (FormEditText) finder.findRequiredView(source, R.id.nameEditText, "field 'mNameEditText'");
    target.mEmailEditText = (FormEditText) finder.findRequiredView(source, R.id.emailEditText, "field 'mEmailEditText'");
    target.mPhoneEditText = (FormEditText) finder.findRequiredView(source, R.id.phoneEditText, "field 'mPhoneEditText'");
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mAlmostDone = (TextView) finder.findRequiredView(source, R.id.almostDone, "field 'mAlmostDone'");
    // The view local is reused for each clickable view; since all four listeners call the same
    // viewClicked with the clicked view, that method must tell them apart by id.
    view = finder.findRequiredView(source, R.id.next, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textview_terms, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textview_privaxy_policy, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textview_login_now, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
  }

  /**
   * Only the five fields are nulled; the listeners set in inject remain attached to their views.
   */
  public static void reset(com.melraro.matic.ui.activities.RegisterActivity target) {
    target.mNameEditText = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;
    target.mProgressBar = null;
    target.mAlmostDone = null;
  }
}
