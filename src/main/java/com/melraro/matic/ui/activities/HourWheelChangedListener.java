package com.melraro.matic.ui.activities;

import antistatic.spinnerwheel.AbstractWheel;

/**
 * Handles wheel change events for hour period
 */
class HourWheelChangedListener implements antistatic.spinnerwheel.g {
    final TimeActivity activity;

    HourWheelChangedListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(AbstractWheel wheel, int oldValue, int newValue) {
        // Stored as maxHour so HourAdapter highlights this row.
        activity.maxHour = newValue;
        wheel.a(true);
        // Labels must be integer text or parseInt throws; the am/pm options depend on the hour, so
        // that adapter is rebuilt.
        int hourValue = Integer.parseInt(((HourAdapter) wheel.getViewAdapter()).a(newValue).toString());
        activity.mAMPMWheelPicker.setViewAdapter(new AmPmAdapter(activity, hourValue));
    }
}
