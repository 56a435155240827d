/*
 * Retrofit callback for a request to cancel the booking at index on BookingsActivity. Its handler
 * turns the reply into a message, a list reload or a confirmation dialog whose listener,
 * jobListener, repeats the cancel at selectedPosition. The progress indicator is dismissed after
 * every handled reply, and on failure, where the Retrofit error is also shown.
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

class BookingsCancelJobCallback implements Callback {
    final BookingsActivity bookingsActivity;
    /**
     * Position in the bookings list this cancel was requested for; it is copied to
     * selectedPosition only when confirmation is asked.
     */
    final int index;

    BookingsCancelJobCallback(BookingsActivity bookingsActivity, int index) {
        this.bookingsActivity = bookingsActivity;
        this.index = index;
    }

    /**
     * An error with an empty message shows nothing. A plain message is shown and the list
     * reloads. Otherwise, the first fee-bearing visit's message asks for confirmation.
     */
    public void handleBookingsCancelJob(CancelJob cancelJob, Response response) {
        if (cancelJob.isError()) {
            if (!TextUtils.isEmpty(cancelJob.getMessage()))
                bookingsActivity.showMessageDialog(cancelJob.getMessage());
        } else if (!TextUtils.isEmpty(cancelJob.getMessage())) {
            bookingsActivity.showMessageDialog(cancelJob.getMessage());
            bookingsActivity.loadData();
        } else {
            List<CancelVisit> visits = cancelJob.getVisits_with_cancellation_fee();
            // A null or empty visit list, or a blank first message, ends with no dialog shown.
            if (visits != null && visits.size() > 0 && !TextUtils
                    .isEmpty(visits.get(0).getMessage())) {
                bookingsActivity.showConfirmDialog(bookingsActivity.getString(R.string.confirm),
                        visits.get(0).getMessage(), bookingsActivity.jobListener);
                // Kept for BookingsCancelJobListener, which cancels at this position and resets
                // it to -1.
                bookingsActivity.selectedPosition = index;
            }
        }
        // Reached after every branch, including the ones that show nothing.
        bookingsActivity.dismissProgress();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        bookingsActivity.dismissProgress();
        bookingsActivity.showRetrofitError(retrofitError);
    }

    @Override
    public void success(Object obj, Response response) {
        handleBookingsCancelJob((CancelJob) obj, response);
    }
}
