/*
 * Requests a login code on any keyboard editor action, ignoring the action id, and returns true to
 * consume the action.
 */
package com.melraro.matic.ui.activities;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;
    
    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        this.activity.requestLoginCode();
        return true;
    }
}
