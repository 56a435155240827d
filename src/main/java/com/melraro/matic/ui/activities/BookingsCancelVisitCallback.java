package com.melraro.matic.ui.activities;

import android.text.TextUtils;

import com.melraro.matic.R;
import com.melraro.matic.data.model.CancelVisit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BookingsCancelVisitCallback implements Callback {
    final BookingsActivity bookingsActivity;
    final int index;

    BookingsCancelVisitCallback(BookingsActivity bookingsActivity, int index) {
        this.bookingsActivity = bookingsActivity;
        this.index = index;
    }

    /**
     * An error shows its message as is. Without an error, a message plus a fee asks for
     * confirmation and keeps index in pendingPosition. A message alone is shown and the list
     * reloads. No message does nothing.
     */
    public void handleCancelVisit(CancelVisit cancelVisit, Response response) {
        if (cancelVisit.isError()) {
            bookingsActivity.showMessageDialog(cancelVisit.getMessage());
        } else if (!TextUtils.isEmpty(cancelVisit.getMessage())) {
            if (!TextUtils.isEmpty(cancelVisit.getVisitCancellationFee())) {
                bookingsActivity.showConfirmDialog(bookingsActivity.getString(R.string.confirm),
                        cancelVisit.getMessage(), bookingsActivity.visitListener);
                // BookingsCancelVisitListener later cancels at this position.
                bookingsActivity.pendingPosition = index;
            } else {
                bookingsActivity.showMessageDialog(cancelVisit.getMessage());
                bookingsActivity.loadData();
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        bookingsActivity.showRetrofitError(retrofitError);
    }

    @Override
    public void success(Object obj, Response response) {
        handleCancelVisit((CancelVisit) obj, response);
    }
}
