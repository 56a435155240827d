/*
 * Handles the save-address response for LocationDetailsActivity. It stores the saved address in
 * the app and returns it to the caller under the "address" extra with RESULT_OK, then finishes. A
 * failure shows the Retrofit error instead.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.melraro.matic.data.model.Address;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LocationDetailsSaveCallback implements Callback<Address> {
    final LocationDetailsActivity activity;
    
    LocationDetailsSaveCallback(LocationDetailsActivity activity) {
        this.activity = activity;
    }
    
    public void handleAddressSaved(Address resp, Response response) {
        this.activity.dismissProgress();
        // With a null body only the progress is dismissed, and the screen stays open with no
        // result set.
        if (resp != null) {
            this.activity.getApp().setAddress(resp);
            Intent locationIntent = new Intent();
            locationIntent.putExtra("address", resp);
            // The result is set before finish so the caller receives this intent.
            this.activity.setResult(Activity.RESULT_OK, locationIntent);
            this.activity.finish();
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        this.activity.dismissProgress();
        this.activity.showRetrofitError(error);
    }
    
    @Override
    public void success(Address address, Response response) {
        handleAddressSaved(address, response);
    }
}
