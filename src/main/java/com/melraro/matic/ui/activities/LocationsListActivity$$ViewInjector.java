/*
 * Connects the saved-addresses layout to the activity: the list and the progress holder go into
 * fields, and the add-address button gets LocationsListClickListener. That button is not stored,
 * so reset only nulls the two fields.
 */
package com.melraro.matic.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class LocationsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.LocationsListActivity target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mProgressHolder = (ViewGroup) finder.findRequiredView(source, R.id.progressHolder, "field 'mProgressHolder'");
    View view = finder.findRequiredView(source, R.id.button_add_new_address, "method 'onViewClicked'");
    view.setOnClickListener(new LocationsListClickListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.LocationsListActivity target) {
    target.mRecyclerView = null;
    target.mProgressHolder = null;
  }
}
