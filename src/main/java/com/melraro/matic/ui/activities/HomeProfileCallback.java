/*
 * Retrofit callback for HomeActivity's Customer profile request. On success it looks at the
 * returned customer and, only when the session has timed out, asks the activity to confirm
 * sign-out using the message from the response.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.data.model.Customer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Checks the session with the profile request: an expired session is handed to the screen.
 * Failures are ignored.
 */
class HomeProfileCallback implements Callback<Customer> {

    final HomeActivity activity;

    HomeProfileCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Customer customer, Response response) {
        // A null body, or a session that is still active, leaves the screen as it is.
        if (customer != null && customer.isSessionTimeOut()) {
            activity.confirmSignOut(customer.getMessage());
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {

    }
}
