/*
 * Dialog click listener that records in the user session that the rate dialog was shown, and then
 * has the activity open the store page.
 */
package com.melraro.matic.ui.activities;

import android.content.DialogInterface;

import com.melraro.matic.util.UserSession;

class ConfirmationResultsPositiveListener implements DialogInterface.OnClickListener {
    final ConfirmationResultsActivity activity;

    ConfirmationResultsPositiveListener(ConfirmationResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Recorded before openPlayStore is called, so the mark is already stored by the time the
        // store is opened.
        UserSession.markRateDialogShown(activity);
        activity.openPlayStore();
    }
}
