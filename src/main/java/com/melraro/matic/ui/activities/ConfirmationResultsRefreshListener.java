package com.melraro.matic.ui.activities;

import android.content.DialogInterface;

import com.melraro.matic.utils.AppUtils;

class ConfirmationResultsRefreshListener implements DialogInterface.OnClickListener {
    final ConfirmationResultsActivity activity;

    ConfirmationResultsRefreshListener(ConfirmationResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Marked as shown before the store opens, so the mark is kept even if opening throws.
        AppUtils.markRateDialogShown(activity);
        activity.openPlayStore();
    }
}
