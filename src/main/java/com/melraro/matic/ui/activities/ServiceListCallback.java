/*
 * Loads the service list and then replays the click that needed it: with the services cached in
 * the app, viewClicked is called again with the same view.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import com.melraro.matic.data.model.Service;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ServiceListCallback implements Callback<List<Service>> {

    final HomeActivity activity;

    final View view;

    ServiceListCallback(HomeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void handleServices(final List<Service> result, Response response) {
        activity.dismissProgress();

        // A null or empty list only dismisses the progress, so the click is not replayed and no
        // message appears; failures show the Retrofit error.
        if (result != null && result.size() > 0) {
            activity.getApp().setServices(result);
            activity.viewClicked(view);
        }

    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.dismissProgress();
        activity.showRetrofitError(retrofitError);
    }

    @Override
    public void success(List<Service> services, Response response) {
        handleServices(services, response);
    }
}
