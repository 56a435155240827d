/*
 * Gson type token for List<Booking>, which BookingsCallback uses to read a response body as a list
 * of bookings.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.data.model.Booking;

import java.util.List;

class BookingListTypeToken extends com.google.gson.reflect.TypeToken<List<Booking>> {
    final BookingsCallback callback;

    BookingListTypeToken(BookingsCallback callback) {
        this.callback = callback;
    }
}
