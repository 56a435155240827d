/*
 * Opens VisitActivity for the visit row that was clicked. onClick takes the booking at
 * visitDay.position in the adapter's bookings list and sends it, with the visit, as extras. The
 * screen is started for a result under request code 123 from the adapter's activity.
 */
package com.melraro.matic.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.ui.activities.VisitActivity;

import java.text.SimpleDateFormat;

class BookingVisitClickListener implements View.OnClickListener{

    final VisitDay visitDay;
    final UpcomingVisit visit;
    final BookingsListAdapter adapter;

    BookingVisitClickListener(BookingsListAdapter adapter, VisitDay visitDay, UpcomingVisit
            visit) {
        this.adapter = adapter;
        this.visitDay = visitDay;
        this.visit = visit;
    }

    @Override
    public void onClick(View v) {
        new SimpleDateFormat("dd-MM HH:mm a").format(visitDay.date);

        Booking booking = adapter.bookings.get(visitDay.position);
        Intent next = new Intent(adapter.activity , VisitActivity.class);
        next.putExtra("booking", booking);
        next.putExtra("upcoming_visit", visit);
        adapter.activity.startActivityForResult(next, 123);
    }
}
