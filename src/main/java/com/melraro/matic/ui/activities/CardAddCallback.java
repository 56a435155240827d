/*
 * Retrofit callback for adding a card. A job flagged as an error shows its message in a dialog;
 * otherwise a "Card Added" analytics event is tagged and the activity finishes with RESULT_OK. A
 * network failure shows the Retrofit error.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;

import com.melraro.matic.data.model.Job;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CardAddCallback implements Callback {
    final CreditCardActivity activity;

    CardAddCallback(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override public void success(Object o, Response response) {
        onJobResult((Job) o, response);
    }

    public void onJobResult(Job job, Response response) {
        if (job.isError()) {
            activity.showMessageDialog(job.getMessage());
        } else {
            com.localytics.android.Localytics.tagEvent("Card Added");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override public void failure(RetrofitError retrofitError) {
        activity.showRetrofitError(retrofitError);
    }
}
