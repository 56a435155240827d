/*
 * Binds the text view of a FaqAdapter.TitleViewHolder by id, passing the field name for the error
 * if it is absent; reset sets it back to null.
 */
package com.melraro.matic.ui.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class FaqAdapter$TitleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.adapters.FaqAdapter.TitleViewHolder target, Object source) {
    target.text = (TextView) finder.findRequiredView(source, R.id.text, "field 'text'");
  }

  public static void reset(com.melraro.matic.ui.adapters.FaqAdapter.TitleViewHolder target) {
    target.text = null;
  }
}
