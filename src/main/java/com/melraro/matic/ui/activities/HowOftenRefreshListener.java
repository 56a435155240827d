package com.melraro.matic.ui.activities;

import com.melraro.matic.core.ActionListener;

/**
 * On refresh, upcoming visits are cleared before the time screen opens.
 */
class HowOftenRefreshListener implements ActionListener {

    final HowOftenActivity activity;

    HowOftenRefreshListener(HowOftenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.clearUpcomingVisits();
        activity.openTimeScreen();
    }
}
