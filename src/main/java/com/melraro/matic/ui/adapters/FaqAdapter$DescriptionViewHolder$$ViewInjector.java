/*
 * Binds the single text view of a FaqAdapter.DescriptionViewHolder by id from its source view,
 * failing with the field name if it is missing; reset clears the reference.
 */
package com.melraro.matic.ui.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class FaqAdapter$DescriptionViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.adapters.FaqAdapter.DescriptionViewHolder target, Object source) {
    target.text = (TextView) finder.findRequiredView(source, R.id.text, "field 'text'");
  }

  public static void reset(com.melraro.matic.ui.adapters.FaqAdapter.DescriptionViewHolder target) {
    target.text = null;
  }
}
