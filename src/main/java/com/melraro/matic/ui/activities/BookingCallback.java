/*
 * Handles the home screen's lookup of a booking to rate: a returned booking opens a rating dialog
 * that the user cannot dismiss, and a failed lookup clears the checked flag.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.data.model.Booking;
import com.melraro.matic.ui.fragments.RateDialogFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BookingCallback implements Callback<Booking> {

    final HomeActivity activity;

    BookingCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void handleBooking(Booking result, Response response) {
        // Set before the null check, so an empty answer also counts as checked; only failure sets
        // the flag back to false.
        activity.getApp().setRatingChecked(true);
        if (result != null) {
            RateDialogFragment rateDialogFragment = RateDialogFragment.newInstance(result, 0);
            rateDialogFragment.setCancelable(false);
            rateDialogFragment.show(activity.getSupportFragmentManager(),
                    RateDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.getApp().setRatingChecked(false);
    }

    @Override
    public void success(Booking booking, Response response) {
        handleBooking(booking, response);
    }
}
