/*
 * Binds HistoryActivity's recycler view from the layout by id when inject runs, and clears that
 * field again on reset, so the activity's layout must already be inflated.
 */
package com.melraro.matic.ui.activities;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class HistoryActivity$$ViewInjector {
  public static void inject(Finder finder, final com.melraro.matic.ui.activities.HistoryActivity target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
  }

  public static void reset(com.melraro.matic.ui.activities.HistoryActivity target) {
    target.mRecyclerView = null;
  }
}
