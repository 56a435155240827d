/*
 * Completion callback for the cancel message dialog: it sets RESULT_OK on VisitActivity and
 * finishes it, so the starting activity receives that result.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;

class VisitCancelFinishListener implements com.melraro.matic.core.CompletionListener {
    final VisitCancelJobCallback callback;

    VisitCancelFinishListener(VisitCancelJobCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
