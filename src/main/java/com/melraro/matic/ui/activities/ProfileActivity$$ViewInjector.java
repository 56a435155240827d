/*
 * Binds the profile screen's name and email form fields and its save button to ProfileActivity,
 * and sends save taps to onSaveClicked through a debouncing listener. reset clears the three
 * fields.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class ProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.ProfileActivity target, Object source) {
    View view;
    target.mName = (com.andreabaccega.widget.FormEditText) finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mEmail = (com.andreabaccega.widget.FormEditText) finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    // One lookup of the save view serves both the field and the click handler.
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onSaveClicked'");
    target.mSave = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSaveClicked(p0);
        }
      });
  }

  public static void reset(com.melraro.matic.ui.activities.ProfileActivity target) {
    target.mName = null;
    target.mEmail = null;
    target.mSave = null;
  }
}
