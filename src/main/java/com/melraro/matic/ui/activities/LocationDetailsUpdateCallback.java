/*
 * Handles the update-address response. It shows a confirmation dialog and sets RESULT_OK with the
 * updated address and the list position it was opened with. Finishing is left to the dialog's
 * LocationDetailsFinishListener.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Address;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LocationDetailsUpdateCallback implements Callback<Address> {
    final LocationDetailsActivity activity;
    
    LocationDetailsUpdateCallback(LocationDetailsActivity activity) {
        this.activity = activity;
    }
    
    public void handleAddressUpdated(Address resp, Response response) {
        this.activity.dismissProgress();
        this.activity.showMessageDialog(R.string.location, R.string.location_is_updated, new LocationDetailsFinishListener(this));
        // The result is set here, while finish waits for the dialog.
        Intent intent = new Intent();
        intent.putExtra("address", resp);
        // This echoes the launching intent's "position" extra, which falls back to 0 when absent.
        intent.putExtra("position", this.activity.getIntent().getIntExtra("position", 0));
        this.activity.setResult(Activity.RESULT_OK, intent);
    }
    
    @Override
    public void failure(RetrofitError error) {
        this.activity.dismissProgress();
        this.activity.showRetrofitError(error);
    }
    
    @Override
    public void success(Address address, Response response) {
        handleAddressUpdated(address, response);
    }
}
