/*
 * Finishes the TimeActivity it was given as soon as onComplete is called, acting as a completion
 * callback.
 */
package com.melraro.matic.ui.activities;

class ActivityFinishListener implements com.melraro.matic.core.CompletionListener {
    final TimeActivity activity;

    ActivityFinishListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.finish();
    }
}
