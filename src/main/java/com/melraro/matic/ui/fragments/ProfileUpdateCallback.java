/*
 * Handles the result of a profile update request for the profile fragment. Both outcomes first
 * dismiss the fragment's progress indicator; a transport failure or an API error is shown to the
 * user, while success parses the updated customer from the raw body and spreads it to the session,
 * the app and the fragment.
 */
package com.melraro.matic.ui.fragments;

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
    final ProfileInfoFragment fragment;

    ProfileUpdateCallback(ProfileInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void success(ApiResponse apiResponse, Response response) {
        handleSuccess(apiResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.activity.dismissProgress();
        fragment.showRetrofitError(error);
    }

    public void handleSuccess(ApiResponse apiResponse, Response response) {
        fragment.activity.dismissProgress();
        // A request can succeed yet carry an error flag, which is shown as a message and leaves
        // the stored profile unchanged.
        if (apiResponse.isError()) {
            fragment.showMessage(fragment.getString(R.string.error), apiResponse.getMessage());
        } else {
            AppUtils.showToast(fragment.activity, R.string.profile_is_updated);
            // The customer is parsed again from the raw response body rather than taken from the
            // ApiResponse.
            String responseBody = ResponseUtils.readResponseBody(response);
            Customer customer = ResponseUtils.createGson().fromJson(responseBody, Customer.class);
            // Order matters here: persist the customer, hand it to the app, then update the
            // fragment's copy before refreshing the UI and leaving edit mode.
            UserSession.saveUser(fragment.activity, customer);
            fragment.getApp().setCustomer(customer);
            fragment.customer = customer;
            fragment.activity.updateDrawerUsername();
            fragment.setEditMode(false);
        }
    }
}
