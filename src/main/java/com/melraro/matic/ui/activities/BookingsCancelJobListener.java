/*
 * Confirm-dialog action that cancels the job at selectedPosition, stored earlier by
 * BookingsCancelJobCallback, passing true, then resets the position to -1.
 */
package com.melraro.matic.ui.activities;

class BookingsCancelJobListener implements com.melraro.matic.core.ActionListener {
    final BookingsActivity activity;

    BookingsCancelJobListener(BookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.cancelJob(activity.selectedPosition, true);
        activity.selectedPosition = -1;
    }
}
