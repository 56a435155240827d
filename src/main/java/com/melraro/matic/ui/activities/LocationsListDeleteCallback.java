/*
 * Handles an address deletion. On success it dismisses progress, shows a toast confirming the
 * deletion and reloads the list. On failure it shows the error and dismisses progress.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.R;
import com.melraro.matic.data.model.ApiResponse;
import com.melraro.matic.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LocationsListDeleteCallback implements Callback<ApiResponse> {
    final LocationsListActivity activity;
    
    LocationsListDeleteCallback(LocationsListActivity activity) {
        this.activity = activity;
    }
    
    public void handleDeleted(ApiResponse apiResponse, Response response) {
        // The ApiResponse body is never inspected, so any reply that Retrofit reports as a success
        // counts as a deletion.
        this.activity.dismissProgress();
        AppUtils.showToast(this.activity, R.string.message_address_deleted);
        this.activity.loadData();
    }
    
    @Override
    public void failure(RetrofitError error) {
        this.activity.showRetrofitError(error);
        this.activity.dismissProgress();
    }
    
    @Override
    public void success(ApiResponse apiResponse, Response response) {
        handleDeleted(apiResponse, response);
    }
}
