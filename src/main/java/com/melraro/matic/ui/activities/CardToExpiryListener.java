/*
 * Drives the card-form transition of CreditCardActivity: as the animation begins, the card number
 * field is hidden and the CVV section shown, and once it finishes, focus moves to the expiry
 * field.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.view.animation.Animation;

class CardToExpiryListener implements Animation.AnimationListener {

    final CreditCardActivity activity;

    CardToExpiryListener(CreditCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.mCardNumberEditText.setVisibility(View.GONE);
        activity.mCVVLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mCardExpiryEditText.requestFocus();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
