/*
 * Dialog click listener for ConfirmationResultsActivity with an empty onClick, so choosing its
 * button runs no app code of its own.
 */
package com.melraro.matic.ui.activities;

import android.content.DialogInterface;

class ConfirmationResultsNeutralListener implements DialogInterface.OnClickListener {
    final ConfirmationResultsActivity activity;

    ConfirmationResultsNeutralListener(ConfirmationResultsActivity activity) {
        this.activity = activity;
    }

    /**
     * Records nothing, unlike the negative and store-opening listeners.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
