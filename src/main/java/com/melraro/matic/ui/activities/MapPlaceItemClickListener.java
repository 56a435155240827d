/*
 * Turns a tapped search suggestion into a Places lookup by place id. The lookup's result goes to
 * MapActivity's placesCallback, and then the search field is cleared and the keyboard hidden.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.location.places.Places;
import com.melraro.matic.util.AppUtils;

class MapPlaceItemClickListener implements AdapterView.OnItemClickListener {
    final MapActivity activity;
    
    MapPlaceItemClickListener(MapActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String placeId = this.activity.searchAdapter.getPrediction(position).getPlaceId();
        Places.GeoDataApi.getPlaceById(this.activity.googleApiClient, placeId).setResultCallback(this.activity.placesCallback);
        // The lookup runs asynchronously, so the field is already cleared before the place result
        // arrives.
        this.activity.mAddressSearchAutoCompleteTextView.setText("");
        AppUtils.hideKeyboard(this.activity, this.activity.mAddressSearchAutoCompleteTextView);
    }
}
