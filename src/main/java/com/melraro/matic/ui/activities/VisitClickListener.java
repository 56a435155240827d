/*
 * When clicked, opens VisitActivity for the booking given at construction, paired with the first
 * upcoming visit of the activity's current booking field.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import com.melraro.matic.data.model.Booking;

class VisitClickListener implements View.OnClickListener {
    final Booking booking;

    final HomeActivity activity;

    VisitClickListener(HomeActivity activity, Booking booking) {
        this.activity = activity;
        this.booking = booking;
    }

    @Override
    public void onClick(View v) {
        VisitActivity.start(activity, booking, activity.booking.getUpcoming_visits().get(0));
    }
}
