/*
 * Subclassing TypeToken keeps the List<Booking> type argument at runtime, so getType() gives Gson
 * the element type for HistoryCallback.
 */
package com.melraro.matic.ui.activities;

import com.google.gson.reflect.TypeToken;
import com.melraro.matic.data.model.Booking;

import java.util.List;

class HistoryBookingListType extends TypeToken<List<Booking>> {
    final HistoryCallback owner;

    HistoryBookingListType(HistoryCallback owner) {
        this.owner = owner;
    }
}
