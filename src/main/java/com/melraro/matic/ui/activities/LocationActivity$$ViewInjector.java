/*
 * Binds LocationActivity's three address text views by id and attaches one listener object, each
 * holding the activity, to next and to each of the three edit buttons. reset clears the text-view
 * fields, and the listeners stay on the views.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class LocationActivity$$ViewInjector {
  public static void inject(Finder finder, final com.melraro.matic.ui.activities.LocationActivity target, Object source) {
    target.mRegionName = (TextView) finder.findRequiredView(source, R.id.regionName, "field 'mRegionName'");
    target.mBuildingName = (TextView) finder.findRequiredView(source, R.id.buildingName, "field 'mBuildingName'");
    target.mStreetName = (TextView) finder.findRequiredView(source, R.id.streetName, "field 'mStreetName'");
    View view;
    // The button views are not kept in fields, but findRequiredView still fails if any of these
    // ids is missing from the layout.
    view = finder.findRequiredView(source, R.id.next, "method 'viewClicked'");
    view.setOnClickListener(
      new LocationClickListener(target));
    view = finder.findRequiredView(source, R.id.editRegion, "method 'viewClicked'");
    view.setOnClickListener(
      new LocationEditRegionClickListener(target));
    view = finder.findRequiredView(source, R.id.editBuilding, "method 'viewClicked'");
    view.setOnClickListener(
      new LocationEditBuildingClickListener(target));
    view = finder.findRequiredView(source, R.id.editStreet, "method 'viewClicked'");
    view.setOnClickListener(
      new LocationEditStreetClickListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.LocationActivity target) {
    target.mRegionName = null;
    target.mBuildingName = null;
    target.mStreetName = null;
  }
}
