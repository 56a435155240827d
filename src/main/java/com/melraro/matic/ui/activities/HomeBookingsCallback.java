/*
 * Updates the home screen from the raw bookings response. The body is tried first as an
 * ApiResponse, and a JSON array that fails that parse is read as a Booking list. That list sets
 * the visit count and feeds showNextCleaning: the first booking, or null when there are none.
 */
package com.melraro.matic.ui.activities;

import com.google.gson.Gson;
import com.melraro.matic.R;
import com.melraro.matic.data.model.ApiResponse;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.util.ResponseUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class HomeBookingsCallback implements Callback<Response> {

    final HomeActivity activity;

    HomeBookingsCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void handleBookingsResponse(Response result, Response response) {
        Gson gson = ResponseUtils.createGson();
        String json = ResponseUtils.readResponseBody(result);
        try {
            ApiResponse errorResponse = gson.fromJson(json, ApiResponse.class);
            // A session timeout asks the user to sign out, other API errors show a dialog, and a
            // non-error object changes nothing.
            if (errorResponse != null) {
                if (errorResponse.isError()) {
                    if (errorResponse.isSessionTimeOut()) {
                        activity.confirmSignOut(errorResponse.getMessage());
                    } else {
                        activity
                                .showMessageDialog(activity.getString(R.string.error), errorResponse.getMessage());
                    }
                }
            }
        } catch (Exception ex) {
            List<Booking> bookingList = gson.fromJson(json, new HomeBookingListType(this).getType());
            // Sums upcoming visits across all bookings; two bookings with 3 and 1 visits give 4,
            // and a null or empty list gives 0.
            int size = 0;
            for (int i = 0; bookingList != null && i < bookingList.size(); i++) {
                size += bookingList.get(i).getUpcoming_visits().size();
            }
            // If the number of visits changed
            if (size != activity.lastVisitCount) {
                // This runs only when the count differs: 4 last time and 4 now makes no call,
                // while 4 then 3 calls it with 3 and stores 3.
                activity.setVisitCount(size);
                activity.lastVisitCount = size;
            }
            if (bookingList == null || bookingList.size() <= 0) {
                activity.showNextCleaning(null);
            } else {
                activity.showNextCleaning(bookingList.get(0));
            }
        }
    }

    /**
     * A failed request leaves the home screen as it was, with no message.
     */
    @Override
    public void failure(RetrofitError retrofitError) {

    }

    @Override
    public void success(Response response, Response response2) {
        handleBookingsResponse(response, response2);
    }
}
