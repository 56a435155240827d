/*
 * Submits the registration on any keyboard editor action, ignoring the action id, and returns true
 * to consume the action so the default handling is skipped.
 */
package com.melraro.matic.ui.activities;

import android.view.KeyEvent;
import android.widget.TextView;

class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterActivity activity;
    
    RegisterEditorActionListener(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        this.activity.submitRegistration();
        return true;
    }
}
