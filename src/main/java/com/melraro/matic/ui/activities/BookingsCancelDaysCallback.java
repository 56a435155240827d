/*
 * Handles the reply to a request to cancel days of a booking in BookingsActivity. An error shows
 * its message. A plain message is shown and the list reloads. A reply with neither asks the
 * customer to accept the cancellation fee of the first listed visit, and that confirmation goes to
 * daysListener.
 */
package com.melraro.matic.ui.activities;

import android.text.TextUtils;

import com.melraro.matic.R;
import com.melraro.matic.data.model.CancelJob;
import com.melraro.matic.data.model.CancelVisit;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A raw Callback whose success casts to CancelJob, so it must only receive replies that are
 * CancelJob.
 */
class BookingsCancelDaysCallback implements Callback {
    final BookingsActivity activity;

    BookingsCancelDaysCallback(BookingsActivity activity) {
        this.activity = activity;
    }

    public void handleBookingsCancelJobResult(CancelJob cancelJob, Response response) {
        // Progress is hidden first, on every successful reply.
        activity.dismissProgress();
        if (cancelJob.isError()) {
            // An error with no message dismisses progress and shows nothing.
            if (!TextUtils.isEmpty(cancelJob.getMessage()))
                activity.showMessageDialog(cancelJob.getMessage());
        } else if (!TextUtils.isEmpty(cancelJob.getMessage())) {
            activity.showMessageDialog(cancelJob.getMessage());
            activity.loadData();
        } else {
            // Only the first fee-bearing visit is checked. Confirming runs daysListener, and no
            // position is recorded here.
            List<CancelVisit> visits = cancelJob.getVisits_with_cancellation_fee();
            // A missing or empty fee list, or a first visit with no message, ends with nothing
            // shown.
            if (visits != null && visits.size() > 0 && !TextUtils
                    .isEmpty(visits.get(0).getMessage())) {
                activity.showConfirmDialog(activity.getString(R.string.confirm),
                        visits.get(0).getMessage(), activity.daysListener);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.dismissProgress();
        activity.showRetrofitError(retrofitError);
    }

    @Override
    public void success(Object obj, Response response) {
        handleBookingsCancelJobResult((CancelJob) obj, response);
    }
}
