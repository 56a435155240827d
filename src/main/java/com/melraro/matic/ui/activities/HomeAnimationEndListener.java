/*
 * Reveals the home screen buttons through showButtons once the animation it listens to finishes;
 * start and repeat events are ignored.
 */
package com.melraro.matic.ui.activities;

import android.view.animation.Animation;

class HomeAnimationEndListener implements Animation.AnimationListener {

    final HomeActivity activity;

    HomeAnimationEndListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.showButtons();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
