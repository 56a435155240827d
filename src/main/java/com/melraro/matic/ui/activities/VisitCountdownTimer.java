package com.melraro.matic.ui.activities;

import android.os.CountDownTimer;

class VisitCountdownTimer extends CountDownTimer {
    final VisitActivity activity;

    /**
     * i is the total duration and j the tick interval, both in milliseconds.
     */
    VisitCountdownTimer(VisitActivity activity, long i, long j) {
        super(i, j);
        this.activity = activity;
    }

    /**
     * Nothing runs at the end; the refresh from the last tick stands.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long j) {
        activity.updateStatusViews();
    }

}
