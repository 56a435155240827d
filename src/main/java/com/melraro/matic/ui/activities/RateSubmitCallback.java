/*
 * Handles a rating submission. An error flag shows its message. Otherwise a toast confirms the
 * submission and the activity finishes with RESULT_OK, returning the rate and the list position it
 * was opened with.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Rate;
import com.melraro.matic.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RateSubmitCallback implements Callback<Rate> {
    final RateActivity activity;
    
    RateSubmitCallback(RateActivity activity) {
        this.activity = activity;
    }
    
    public void handleRateSubmitted(Rate rate, Response response) {
        this.activity.dismissProgress();
        if (rate.isError()) {
            this.activity.showMessageDialog(rate.getMessage());
        } else {
            AppUtils.showToast(this.activity, R.string.rate_submitted);
            Intent intent = new Intent();
            intent.putExtra("rate", rate);
            // This echoes the launching intent's "position" extra and falls back to 0 when the
            // extra is absent.
            intent.putExtra("position", this.activity.getIntent().getIntExtra("position", 0));
            // The result is set before finish so the caller receives this intent.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        this.activity.dismissProgress();
        this.activity.showRetrofitError(error);
    }
    
    @Override
    public void success(Rate rate, Response response) {
        handleRateSubmitted(rate, response);
    }
}
