/*
 * Saves the profile on any keyboard editor action, regardless of its id, and returns true so the
 * default editor handling is skipped.
 */
package com.melraro.matic.ui.activities;

import android.view.KeyEvent;
import android.widget.TextView;

class ProfileEditorActionListener implements TextView.OnEditorActionListener {
    final ProfileActivity activity;
    
    ProfileEditorActionListener(ProfileActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        this.activity.saveProfile();
        return true;
    }
}
