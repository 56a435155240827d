/*
 * Saves the profile on any editor action from the text field, whatever its action id, and returns
 * true so the event counts as handled.
 */
package com.melraro.matic.ui.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

class ProfileEditorActionListener implements TextView.OnEditorActionListener {
    final ProfileInfoFragment fragment;

    ProfileEditorActionListener(ProfileInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.saveProfile();
        return true;
    }
}
