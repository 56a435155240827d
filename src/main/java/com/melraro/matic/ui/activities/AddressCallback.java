/*
 * Retrofit callback for an address lookup started from TimeActivity. A non-null address is stored
 * on the app, then the selected days are applied and the flow moves on. The progress indicator is
 * dismissed in every case: a found address, a null result or a failure.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.data.model.Address;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddressCallback implements Callback {
    final TimeActivity activity;

    AddressCallback(TimeActivity activity) {
        this.activity = activity;
    }

    public void handleAddress(Address address, Response response) {
        if (address != null) {
            activity.isBusy = true;
            activity.getApp().setAddress(address);
            activity.applySelectedDays();
            activity.proceedAfterSelection();

        }
        // Also runs for a null address, so the progress indicator is taken down even when nothing
        // was stored.
        activity.dismissProgress();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.dismissProgress();
    }

    @Override
    public void success(Object obj, Response response) {
        handleAddress((Address) obj, response);
    }
}
