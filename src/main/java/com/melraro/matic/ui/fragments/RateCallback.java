/*
 * Handles the web API reply to a rating sent by RateDialogFragment. Both outcomes first dismiss
 * the host's progress indicator. A failure shows the Retrofit error, and a reply flagged as an
 * error shows its message. A good reply then depends on the host: a HistoryActivity host reloads
 * its history and closes the dialog, and a RateActivity host gets a thanks message. Any other host
 * simply closes the dialog.
 */
package com.melraro.matic.ui.fragments;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Rate;
import com.melraro.matic.ui.activities.HistoryActivity;
import com.melraro.matic.ui.activities.RateActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RateCallback implements Callback<Rate> {

  final RateDialogFragment fragment;

  RateCallback(RateDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void success(Rate rate, Response response) {
    onRateSuccess(rate, response);
  }

  @Override
  public void failure(RetrofitError error) {
    // Hide Progress Dialog
    fragment.host.dismissProgress();
    fragment.host.showRetrofitError(error);
  }

  public void onRateSuccess(Rate rate, Response response) {
    // Hide Progress Dialog
    fragment.host.dismissProgress();

    if (rate.isError()) {
      fragment.host.showMessageDialog(rate.getMessage());
    } else {
      if (fragment.host instanceof HistoryActivity) {

        ((HistoryActivity) fragment.host).loadHistory();
        fragment.dismiss();

      } else if (fragment.host instanceof RateActivity) {

        // The dialog is not dismissed here. HistoryNavigationListener opens history and finishes
        // the activity once the message reports completion.
        fragment.host.showMessageDialog(R.string.app_name, R.string.thanks_for_rating, new HistoryNavigationListener(this));

      } else fragment.dismiss();
    }
  }
}
