/*
 * Completes a Facebook login for LoginActivity. A valid customer is saved to the user session and
 * the app, and the activity finishes with RESULT_OK. Otherwise the active Facebook session is
 * closed and RegisterActivity opens. A transport failure takes the same register path.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;
import android.util.Log;

import com.melraro.matic.data.model.Customer;
import com.melraro.matic.util.Navigator;
import com.melraro.matic.util.ResponseUtils;
import com.melraro.matic.util.UserSession;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LoginFacebookCallback implements Callback<Customer> {
    final LoginActivity activity;
    
    LoginFacebookCallback(LoginActivity activity) {
        this.activity = activity;
    }
    
    public void handleFacebookLogin(Customer customerResponse, Response response) {
        this.activity.dismissProgress();
        // The customer is parsed again from the raw response body instead of being taken from
        // customerResponse; customerResponse still supplies the error flag and the message.
        Customer c = ResponseUtils.createGson().fromJson(ResponseUtils.readResponseBody(response), Customer.class);
        // Either an error flag on the typed body or a null result from the raw-body parse sends
        // the user to registration.
        if (customerResponse.isError() || c == null) {
            Log.e(getClass().getSimpleName(), new StringBuilder().append("Login with Facebook failed: ").append(customerResponse.getMessage()).toString());
            this.activity.closeActiveSession();
            Navigator.openActivity(this.activity, RegisterActivity.class);
        } else {
            UserSession.saveUser(this.activity, c);
            this.activity.getApp().setCustomer(c);
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        this.activity.dismissProgress();
        this.activity.closeActiveSession();
        Navigator.openActivity(this.activity, RegisterActivity.class);
    }
    
    @Override
    public void success(Customer customer, Response response) {
        handleFacebookLogin(customer, response);
    }
}
