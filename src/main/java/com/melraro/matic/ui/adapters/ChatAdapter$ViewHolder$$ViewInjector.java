package com.melraro.matic.ui.adapters;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

/**
 * Binds the holder's text field to the view with id text.
 */
public class ChatAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ChatAdapter.ViewHolder target, Object source) {
    target.text = (TextView) finder.findRequiredView(source, R.id.text, "field 'text'");
  }

  /**
   * Clears the reference to that view.
   */
  public static void reset(ChatAdapter.ViewHolder target) {
    target.text = null;
  }
}
