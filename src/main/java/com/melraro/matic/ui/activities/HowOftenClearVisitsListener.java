/*
 * Runs on HowOftenActivity when a confirm action fires. It calls two activity methods one after
 * the other and passes no result between them.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.core.ActionListener;

/**
 * On confirm, upcoming visits are cleared before the time screen opens.
 */
class HowOftenClearVisitsListener implements ActionListener {

    final HowOftenActivity activity;

    HowOftenClearVisitsListener(HowOftenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.clearUpcomingVisits();
        activity.openTimeScreen();
    }
}
