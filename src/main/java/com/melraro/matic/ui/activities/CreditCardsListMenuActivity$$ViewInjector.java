/*
 * Binds the RecyclerView into CreditCardsListMenuActivity.mRecyclerView on inject, throwing if the
 * id is missing, and clears the field on reset.
 */
package com.melraro.matic.ui.activities;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class CreditCardsListMenuActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.CreditCardsListMenuActivity target, Object source)
  {
    target.mRecyclerView = ((android.support.v7.widget.RecyclerView)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"));
  }

  public static void reset(com.melraro.matic.ui.activities.CreditCardsListMenuActivity target)
  {
    target.mRecyclerView = null;
  }
}
