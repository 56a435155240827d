/*
 * Binds the FAQ screen's ExpandableListView into FaqActivity.mExpandableListView on inject,
 * throwing if the id is missing, and clears the field on reset.
 */
package com.melraro.matic.ui.activities;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class FaqActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.FaqActivity target, Object source)
  {
    target.mExpandableListView = ((android.widget.ExpandableListView)finder.findRequiredView(source, R.id.expandableListView, "field 'mExpandableListView'"));
  }

  public static void reset(com.melraro.matic.ui.activities.FaqActivity target)
  {
    target.mExpandableListView = null;
  }
}
