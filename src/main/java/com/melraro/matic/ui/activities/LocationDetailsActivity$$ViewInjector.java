/*
 * Connects the location-details layout to the activity's fields and routes the next button's
 * clicks to the activity. inject looks up each view by id with findRequiredView, casts it to the
 * field's type and installs LocationDetailsClickListener on the next button. reset nulls the same
 * four fields so the activity no longer holds the views.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.melraro.matic.R;

public class LocationDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.LocationDetailsActivity target, Object source) {
    target.mBuilding = (FormEditText) finder.findRequiredView(source, R.id.building, "field 'mBuilding'");
    target.mUnit = (FormEditText) finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mStreet = (FormEditText) finder.findRequiredView(source, R.id.street, "field 'mStreet'");
    // The next button is needed twice: it is stored in mNext and also gets the click listener, so
    // the lookup result is kept in a local.
    View view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'viewClicked'");
    target.mNext = (Button) view;
    view.setOnClickListener(new LocationDetailsClickListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.LocationDetailsActivity target) {
    target.mBuilding = null;
    target.mUnit = null;
    target.mStreet = null;
    target.mNext = null;
  }
}
