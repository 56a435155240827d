/*
 * Returning true consumes every touch event, so the attached view's own touch handling never runs.
 */
package com.melraro.matic.ui.activities;

import android.view.MotionEvent;
import android.view.View;

class HomeIntroTouchBlocker implements View.OnTouchListener {

    final HomeActivity activity;

    HomeIntroTouchBlocker(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
