/*
 * Binds a LocationsAdapter.ViewHolder to its row by id: the street and region text views, the two
 * edit icons and the clickable row layout. The holder field is read from R.id.select, the id the
 * adapter's click switch checks for row taps. A missing view fails with the field's name, and
 * reset sets all five fields back to null.
 */
package com.melraro.matic.ui.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class LocationsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.adapters.LocationsAdapter.ViewHolder target, Object source) {
    target.street = (TextView) finder.findRequiredView(source, R.id.street, "field 'street'");
    target.region = (TextView) finder.findRequiredView(source, R.id.region, "field 'region'");
    target.holder = (LinearLayout) finder.findRequiredView(source, R.id.select, "field 'holder'");
    target.edit = (ImageView) finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.editDisabled = (ImageView) finder.findRequiredView(source, R.id.edit_disabled, "field 'editDisabled'");
  }

  public static void reset(com.melraro.matic.ui.adapters.LocationsAdapter.ViewHolder target) {
    target.street = null;
    target.region = null;
    target.holder = null;
    target.edit = null;
    target.editDisabled = null;
  }
}
