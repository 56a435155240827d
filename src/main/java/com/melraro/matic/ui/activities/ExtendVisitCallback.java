/*
 * Finishes the visit-extension request; only the outcome matters, since the response body is never
 * read.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ExtendVisitCallback implements Callback<Response> {

    final ExtendVisitDialogActivity activity;

    ExtendVisitCallback(ExtendVisitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Response response, Response response2) {
        activity.dismissProgress();
        AppUtils.showToast(activity, "Thank you!");
        // Success closes the dialog activity; on failure it stays open after the error is shown.
        activity.finish();
    }

    @Override
    public void failure(RetrofitError error) {
        activity.dismissProgress();
        activity.showRetrofitError(error);
    }
}
