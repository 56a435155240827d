package com.melraro.matic.ui.activities;

import antistatic.spinnerwheel.AbstractWheel;

/**
 * Handles wheel change events for hour period
 */
class HourWheelChangedListener implements antistatic.spinnerwheel.OnWheelChangedListener {
    final TimeActivity activity;

    HourWheelChangedListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Stored as selectedHourRow so HourAdapter highlights this row.
        activity.selectedHourRow = newValue;
        wheel.invalidateItemsLayout(true);
        // Labels must be integer text or parseInt throws; the am/pm options depend on the hour, so
        // that adapter is rebuilt.
        int hourValue = Integer.parseInt(((HourAdapter) wheel.getViewAdapter()).getItemText(newValue).toString());
        activity.mAMPMWheelPicker.setViewAdapter(new AmPmAdapter(activity, hourValue));
    }
}
