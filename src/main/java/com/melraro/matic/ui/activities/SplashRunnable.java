package com.melraro.matic.ui.activities;

class SplashRunnable implements Runnable {
    final SplashActivity activity;
    
    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Navigates only when neverPaused is set. Otherwise the run does nothing.
        if (this.activity.neverPaused) {
            this.activity.navigateNext();
        }
    }
}
