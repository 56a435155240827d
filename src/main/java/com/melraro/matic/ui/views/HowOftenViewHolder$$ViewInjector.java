package com.melraro.matic.ui.views;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class HowOftenViewHolder$$ViewInjector {
  /**
   * lower_border is bound as a plain View, with no cast.
   */
  public static void inject(Finder finder, final HowOftenViewHolder target, Object source) {
    target.mCheckbox = (CheckBox) finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mDescriptionTextView = (TextView) finder.findRequiredView(source, R.id.description, "field 'mDescriptionTextView'");
    target.mLowerBorder = finder.findRequiredView(source, R.id.lower_border, "field 'mLowerBorder'");
  }

  /**
   * Clears the three view references.
   */
  public static void reset(HowOftenViewHolder target) {
    target.mCheckbox = null;
    target.mDescriptionTextView = null;
    target.mLowerBorder = null;
  }
}
