/*
 * Retrofit callback for a logout request from a DrawerActivity. On success it dismisses progress,
 * clears the stored user and the app's customer, then restarts the app. On failure it dismisses
 * progress and shows the error as a state.
 */
package com.melraro.matic.core;

import com.melraro.matic.util.Navigator;
import com.melraro.matic.util.UserSession;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LogoutCallback implements Callback<Response>
{
    final DrawerActivity activity;

    LogoutCallback(DrawerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(Response response, Response response2) {
        onLogoutSuccess(response, response2);
    }

    public void onLogoutSuccess(Response response, Response response2)
    {
        activity.dismissProgress();
        UserSession.clearUser(activity);
        activity.getApp().setCustomer(null);
        Navigator.restartApp(activity);
    }

    @Override
    public void failure(RetrofitError error)
    {
        activity.dismissProgress();
        // Goes through the activity's state helper, so nothing is shown unless setContentWithState
        // was called with retryable true.
        activity.showRetrofitErrorState(error);
    }
}
