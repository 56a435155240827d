/*
 * Receives the payment configuration from a Retrofit call. It either stores the configuration on
 * CreditCardActivity and redraws it, shows the configuration's own error message, or reports the
 * Retrofit error.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.R;
import com.melraro.matic.data.model.TelrConfig;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TelrConfigCallback implements Callback<TelrConfig> {

    final CreditCardActivity activity;
    TelrConfigCallback(CreditCardActivity activity){this.activity = activity;}

    @Override
    public void success(TelrConfig config, Response response) {
        onConfigLoaded(config, response);
    }

    public void onConfigLoaded(TelrConfig telrConfig, Response response) {
        // A null config falls through both branches, so nothing is stored or shown. An error
        // config is only reported and never stored on the activity.
        if (telrConfig != null && telrConfig.isError()){
            activity.showMessageDialog(activity.getString(R.string.error), telrConfig.getMessage());
        }
        else if (telrConfig != null) {
            activity.telrConfig = telrConfig;
            activity.showState();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showRetrofitError(error);
    }
}
