/*
 * Connects the map layout to the activity: the address search box and next button go into fields.
 * The next button gets MapClickListener and the show-my-location button gets MapViewClickListener;
 * that second button is not stored, so reset nulls only the two fields.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class MapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.MapActivity target, Object source) {
    target.mAddressSearchAutoCompleteTextView = (AutoCompleteTextView) finder.findRequiredView(source, R.id.edittext_address_search, "field 'mAddressSearchAutoCompleteTextView'");
    View view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'viewClicked'");
    target.mNext = (Button) view;
    view.setOnClickListener(new MapClickListener(target));
    view = finder.findRequiredView(source, R.id.button_show_my_location, "method 'viewClicked'");
    view.setOnClickListener(new MapViewClickListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.MapActivity target) {
    target.mAddressSearchAutoCompleteTextView = null;
    target.mNext = null;
  }
}
