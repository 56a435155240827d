/*
 * Moves focus to the mUnit field on any editor action, whatever its id, and makes that field
 * focusable in touch mode.
 */
package com.melraro.matic.ui.activities;

import android.view.KeyEvent;
import android.widget.TextView;

class LocationDetailsUnitFocusListener implements TextView.OnEditorActionListener {
    final LocationDetailsActivity activity;
    
    LocationDetailsUnitFocusListener(LocationDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        this.activity.mUnit.requestFocus();
        this.activity.mUnit.setFocusableInTouchMode(true);
        // Returning true consumes the action, so TextView's default editor handling does not run.
        return true;
    }
}
