/*
 * Binds and unbinds the four views of AdditionalServiceViewHolder by resource id. inject looks
 * each one up through the finder and fails with the quoted field name if it is missing; reset sets
 * every field to null so the holder no longer keeps the views.
 */
package com.melraro.matic.ui.views;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class AdditionalServiceViewHolder$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final AdditionalServiceViewHolder target, Object source) {
    target.mCheckbox = (WorkItemCheckBox) finder.findRequiredView(source, R.id.checkBox, "field 'mCheckbox'");
    target.mTitleTextView = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mCostTextView = (TextView) finder.findRequiredView(source, R.id.cost, "field 'mCostTextView'");
    target.mTimeTextView = (TextView) finder.findRequiredView(source, R.id.time, "field 'mTimeTextView'");
  }

  public static void reset(AdditionalServiceViewHolder target) {
    target.mCheckbox = null;
    target.mTitleTextView = null;
    target.mCostTextView = null;
    target.mTimeTextView = null;
  }
}
