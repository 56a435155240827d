/*
 * Handles the regions request for MapActivity. A non-empty list is stored on the activity and the
 * app and marked as loaded. The map then moves to either the edited address or the current
 * location, depending on editMode.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.data.model.Region;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MapRegionsCallback implements Callback<List<Region>> {
    final MapActivity activity;
    
    MapRegionsCallback(MapActivity activity) {
        this.activity = activity;
    }
    
    public void handleRegions(List<Region> resp, Response response) {
        this.activity.dismissProgress();
        // A null or empty list leaves regionsLoaded and regions as they were, and no camera move
        // happens.
        if (resp != null && resp.size() > 0) {
            this.activity.regionsLoaded = true;
            this.activity.regions = resp;
            this.activity.getApp().setRegions(resp);
            this.activity.markRegionsLoaded();
            if (this.activity.editMode) {
                this.activity.moveToEditedAddress();
            } else {
                this.activity.moveToCurrentLocation();
            }
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        // A failure shows the Retrofit error and does not touch the stored regions.
        this.activity.dismissProgress();
        this.activity.showRetrofitError(error);
    }
    
    @Override
    public void success(List<Region> regions, Response response) {
        handleRegions(regions, response);
    }
}
