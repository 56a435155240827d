package com.melraro.matic.ui.activities;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Submits the code on any editor action, whatever the actionId or key event, and returns true so
 * the event counts as handled.
 */
class ValidationCodeEditorActionListener implements TextView.OnEditorActionListener {
    final ValidationCodeActivity activity;

    ValidationCodeEditorActionListener(ValidationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        activity.submitCode();
        return true;
    }
}
