/*
 * Confirm-dialog action that cancels the visit at pendingPosition, stored earlier by
 * BookingsCancelVisitCallback, passing true, then resets the position to -1.
 */
package com.melraro.matic.ui.activities;

class BookingsCancelVisitListener implements com.melraro.matic.core.ActionListener {
    final BookingsActivity activity;

    BookingsCancelVisitListener(BookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.cancelVisit(activity.pendingPosition, true);
        activity.pendingPosition = -1;
    }
}
