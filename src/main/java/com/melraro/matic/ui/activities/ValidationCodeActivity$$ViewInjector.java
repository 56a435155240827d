/*
 * Binds the validation-code screen's views to its fields and wires the next button. inject finds
 * each view by id and casts the code field and the progress bar. It also gives next a debounced
 * listener that calls viewClicked. reset nulls both fields but leaves the listener on the view.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melraro.matic.R;

public class ValidationCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.ValidationCodeActivity target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted text names the missing
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.verificationNumber, "field 'mVerificationNumber'");
    target.mVerificationNumber = (com.andreabaccega.widget.FormEditText) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.next, "method 'viewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
  }

  public static void reset(com.melraro.matic.ui.activities.ValidationCodeActivity target) {
    target.mVerificationNumber = null;
    target.mProgressBar = null;
  }
}
