/*
 * The confirm action of the cancellation-fee dialog: it calls cancelJobDays again for the
 * activity's selectedItem, this time with true.
 */
package com.melraro.matic.ui.activities;

class BookingsCancelDaysListener implements com.melraro.matic.core.ActionListener {
    final BookingsActivity activity;

    BookingsCancelDaysListener(BookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        // Uses selectedItem as it stands when the action fires; it is not reset.
        activity.cancelJobDays(activity.selectedItem, true);
    }
}
