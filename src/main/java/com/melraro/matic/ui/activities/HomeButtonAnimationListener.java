/*
 * Sequences the home button animation. Button visibility is updated when it starts; at the end the
 * layout is shown, the intro flag is cleared, and slideTask is queued one second later on the
 * activity's handler, if one exists.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.view.animation.Animation;

class HomeButtonAnimationListener implements Animation.AnimationListener {

    final HomeActivity activity;

    HomeButtonAnimationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.updateButtonVisibility();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mButtonLayout.setVisibility(View.VISIBLE);
        if (activity.handler != null) {
            activity.handler.postDelayed(activity.slideTask, 1000);
        }
        activity.introShown = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
