/*
 * Receives a Places lookup result. When the lookup succeeds and the first place has coordinates,
 * it moves the map camera there if the map exists, then reports the new position to MapActivity.
 */
package com.melraro.matic.ui.activities;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class MapPlaceResultCallback implements ResultCallback<PlaceBuffer> {
    final MapActivity activity;
    
    MapPlaceResultCallback(MapActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(PlaceBuffer places) {
        if (!places.getStatus().isSuccess()) {
            Log.e("mapAct", new StringBuilder().append("Place query did not complete. Error: ").append(places.getStatus().toString()).toString());
            // The PlaceBuffer is released on both paths, because Places buffers hold resources
            // until they are released.
            places.release();
        } else {
            // Only the first place is used. When googleMap is still null, the camera stays put but
            // onMapPositionChanged still runs.
            LatLng loc = places.get(0).getLatLng();
            if (loc != null) {
                if (this.activity.googleMap != null) {
                    this.activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(loc));
                }
                this.activity.onMapPositionChanged(loc);
            }
            places.release();
        }
    }
}
