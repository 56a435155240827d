package com.melraro.matic.ui.activities;

class VisitDelayedActionListener implements com.melraro.matic.core.ActionListener {
    final VisitActivity activity;

    VisitDelayedActionListener(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        // Reads selectedVisit when the action fires, not when the listener is built.
        activity.cancelVisit(activity.selectedVisit, true);
    }
}
