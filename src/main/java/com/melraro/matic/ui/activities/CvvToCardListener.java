/*
 * Restores the card number field when an animation ends: the number EditText becomes visible again
 * and the CVV layout is hidden. The start and repeat callbacks do nothing.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * Reverse of CardToExpiryListener, but the swap back happens only once the animation has finished.
 */
class CvvToCardListener implements Animation.AnimationListener {

    final CreditCardActivity activity;

    CvvToCardListener(CreditCardActivity activity) {this.activity = activity;}

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mCardNumberEditText.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the CVV layout gives its space in the layout back to the
        // number field.
        activity.mCVVLayout.setVisibility(View.GONE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
