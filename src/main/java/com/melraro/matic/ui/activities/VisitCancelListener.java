/*
 * ActionListener for VisitActivity. When the action is confirmed, it cancels the activity's
 * selected visit, passing true as cancelVisit's second argument.
 */
package com.melraro.matic.ui.activities;

class VisitCancelListener implements com.melraro.matic.core.ActionListener {
    final VisitActivity activity;

    VisitCancelListener(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        // Reads selectedVisit when the action fires, not when the listener is built.
        activity.cancelVisit(activity.selectedVisit, true);
    }
}
