/*
 * Shows the hide-keyboard action text while the watched view has focus, and hides that text as
 * soon as the view loses focus.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import com.melraro.matic.R;

class RateFocusChangeListener implements View.OnFocusChangeListener {
    final RateActivity activity;
    
    RateFocusChangeListener(RateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.setActionText(R.string.hide_keyboard);
        } else {
            this.activity.hideActionText();
        }
    }
}
