package com.melraro.matic.ui.activities;

class BookingsRefreshListener implements com.melraro.matic.core.ActionListener {
    final BookingsActivity activity;

    BookingsRefreshListener(BookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        // Uses selectedItem as it stands when the action fires; it is not reset.
        activity.cancelJobDays2(activity.selectedItem, true);
    }
}
