package com.melraro.matic.ui.activities;

import android.os.CountDownTimer;

class VisitCountdownTimer extends CountDownTimer {
    final VisitActivity activity;

    /**
     * millisInFuture is the total duration and countDownInterval the tick interval, both in
     * milliseconds.
     */
    VisitCountdownTimer(VisitActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Nothing runs at the end; the refresh from the last tick stands.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.updateStatusViews();
    }

}
