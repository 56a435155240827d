/*
 * On inject, binds BillingFragment's recyclerView view into mRecyclerView; findRequiredView fails
 * if the layout lacks that view. reset clears the reference again.
 */
package com.melraro.matic.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class BillingFragment$$ViewInjector {
  public static void inject(Finder finder, final com.melraro.matic.ui.fragments.BillingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(com.melraro.matic.ui.fragments.BillingFragment target) {
    target.mRecyclerView = null;
  }
}
