/*
 * Turns the raw history response into HistoryActivity states by reading the body once as text and
 * trying it first as an ApiResponse object, then as a Booking list. A session timeout asks for
 * sign-out, other API errors show an error state, a non-empty list is shown, and an empty or
 * unparseable list shows the no-history state.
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

class HistoryCallback implements Callback<Response> {
    final HistoryActivity activity;

    HistoryCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    public void handleHistoryResponse(Response result, Response response) {
        Gson gson = ResponseUtils.createGson();
        String json = ResponseUtils.readResponseBody(result);
        // A JSON array body makes the object parse throw, and that exception is what routes the
        // list into the catch block; a body that parses as a non-error ApiResponse leaves the
        // screen unchanged.
        try {
            ApiResponse errorResponse = gson.fromJson(json, ApiResponse.class);
            if (errorResponse != null) {
                if (errorResponse.isError()) {
                    if (errorResponse.isSessionTimeOut()) {
                        activity.confirmSignOut(errorResponse.getMessage());
                    } else {
                        activity
                                .showErrorState(activity.getString(R.string.error), errorResponse.getMessage(), true);
                    }
                }
            }
        } catch (Exception ex) {
            try {
                List<Booking> historyList = gson.fromJson(json, new HistoryBookingListType(this).getType());
                // For example, "[]" parses to an empty list and shows the no-history state, and so
                // does a body that neither parse accepts.
                if (historyList != null && historyList.size() > 0) {
                    activity.showBookings(historyList);
                    activity.showState();
                } else {
                    activity.showErrorState(R.string.no_history, R.string.empty_empty, false);
                }
            } catch (Exception e) {
                activity.showErrorState(R.string.no_history, R.string.empty_empty, false);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.showRetrofitErrorState(retrofitError);
    }

    @Override
    public void success(Response response, Response response2) {
        handleHistoryResponse(response, response2);
    }
}
