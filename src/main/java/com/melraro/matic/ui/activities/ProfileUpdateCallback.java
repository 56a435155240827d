/*
 * Handles a profile update response. An error flag shows a dialog with the message. Otherwise edit
 * mode ends and a toast confirms the update. The customer parsed from the raw body is then saved
 * to the session and the app, and the drawer username refreshes.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.R;
import com.melraro.matic.data.model.ApiResponse;
import com.melraro.matic.data.model.Customer;
import com.melraro.matic.util.AppUtils;
import com.melraro.matic.util.ResponseUtils;
import com.melraro.matic.util.UserSession;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ProfileUpdateCallback implements Callback<ApiResponse> {
    final ProfileActivity activity;
    
    ProfileUpdateCallback(ProfileActivity activity) {
        this.activity = activity;
    }
    
    public void handleProfileUpdate(ApiResponse apiResponse, Response response) {
        this.activity.dismissProgress();
        if (apiResponse.isError()) {
            this.activity.showMessageDialog(this.activity.getString(R.string.error), apiResponse.getMessage());
        } else {
            this.activity.setEditMode(false);
            AppUtils.showToast(this.activity, R.string.profile_is_updated);
            // The customer is read from the raw response body, because the typed result is only an
            // ApiResponse.
            Customer customerResult = ResponseUtils.createGson().fromJson(ResponseUtils.readResponseBody(response), Customer.class);
            UserSession.saveUser(this.activity, customerResult);
            // The session copy and the app copy are updated together, so both hold the same
            // customer.
            this.activity.getApp().setCustomer(customerResult);
            this.activity.updateDrawerUsername();
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        this.activity.dismissProgress();
        this.activity.showRetrofitError(error);
    }
    
    @Override
    public void success(ApiResponse apiResponse, Response response) {
        handleProfileUpdate(apiResponse, response);
    }
}
