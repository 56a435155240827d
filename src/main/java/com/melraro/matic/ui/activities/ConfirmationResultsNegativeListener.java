/*
 * Handles the negative button of a dialog shown on ConfirmationResultsActivity. The click hands
 * the activity to UserSession as the context, and it never reads the dialog or the button index.
 */
package com.melraro.matic.ui.activities;

import android.content.DialogInterface;

import com.melraro.matic.util.UserSession;

class ConfirmationResultsNegativeListener implements DialogInterface.OnClickListener {
    final ConfirmationResultsActivity activity;

    ConfirmationResultsNegativeListener(ConfirmationResultsActivity activity) {
        this.activity = activity;
    }

    /**
     * Records that the rate dialog was shown, without opening the store.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserSession.markRateDialogShown(activity);
    }
}
