/*
 * Consumes all touch events on the view it is set on, so that view's own onTouchEvent never
 * receives them.
 */
package com.melraro.matic.ui.activities;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchBlocker implements View.OnTouchListener {

    final HomeActivity activity;

    HomeTouchBlocker(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
