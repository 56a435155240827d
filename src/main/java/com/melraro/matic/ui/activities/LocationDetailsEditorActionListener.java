/*
 * Lets the keyboard's Done action act like a click on LocationDetailsActivity's mNext view.
 */
package com.melraro.matic.ui.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LocationDetailsEditorActionListener implements TextView.OnEditorActionListener {
    final LocationDetailsActivity activity;
    
    LocationDetailsEditorActionListener(LocationDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.activity.viewClicked(this.activity.mNext);
        }
        // Returning false leaves the action unconsumed, so TextView's default Done handling, such
        // as hiding the soft keyboard, still runs.
        return false;
    }
}
