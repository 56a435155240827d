/*
 * Handles the reply to the bookings list request on BookingsActivity. The raw body is read once
 * and first tried as an ApiResponse: a session timeout asks the user to sign out, and other errors
 * show an error state. When that parse throws, the body is read as a list of bookings instead. A
 * non-empty list fills the screen with a delete action; an empty list leads to a no-bookings
 * message and a make-new-booking action.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.R;
import com.melraro.matic.data.model.ApiResponse;
import com.melraro.matic.util.ResponseUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BookingsCallback implements Callback {
    final BookingsActivity activity;

    BookingsCallback(BookingsActivity activity) {
        this.activity = activity;
    }

    public void handleBookingsResponse(Response response, Response response2) {
        com.google.gson.Gson gson = ResponseUtils.createGson();
        String body = ResponseUtils.readResponseBody(response);
        List bookingsList;
        try {
            // A JSON array body cannot become an ApiResponse, so Gson throws here and control
            // passes to the catch block.
            ApiResponse errorResponse = gson.fromJson(body, ApiResponse.class);
            if (errorResponse != null && errorResponse.isError()) {
                if (errorResponse.isSessionTimeOut()) {
                    activity.confirmSignOut(errorResponse.getMessage());
                } else {
                    activity.showErrorState(activity.getString(R.string.error),
                            errorResponse.getMessage(), true);
                }
            }
        } catch (Exception e) {
            // The anonymous-style token subclass carries List<Booking> past erasure, so Gson
            // builds Booking elements rather than maps.
            bookingsList = gson.fromJson(body, new BookingListTypeToken(this).getType());
            // An empty list is handled like no bookings at all, as is a null result.
            if (bookingsList != null && bookingsList.size() > 0) {
                activity.showBookings(bookingsList);
                activity.setActionIcon(R.drawable.ic_delete);
                activity.showState();
            } else {
                activity.showMessageDialog(activity.getString(R.string.no_bookings),
                        "");
                activity.setActionText(R.string.make_new_booking);
                activity.cancelPending = true;
                activity.showState();
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.showRetrofitErrorState(retrofitError);
    }

    @Override
    public void success(Object obj, Response response) {
        handleBookingsResponse((Response) obj, response);
    }
}
