/*
 * Binds a CreditCardsAdapter.ViewHolder's views from its row: inject looks up holder and name by
 * id through the finder, which fails with the quoted field name if a view is missing, and reset
 * sets both fields back to null.
 */
package com.melraro.matic.ui.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class CreditCardsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.adapters.CreditCardsAdapter.ViewHolder target, Object source) {
    target.holder = (RelativeLayout) finder.findRequiredView(source, R.id.holder, "field 'holder'");
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
  }

  public static void reset(com.melraro.matic.ui.adapters.CreditCardsAdapter.ViewHolder target) {
    target.holder = null;
    target.name = null;
  }
}
