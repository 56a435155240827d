/*
 * Reacts to the day wheel in TimeActivity. It records the chosen row, redraws the wheels, and
 * replaces the hour and AM/PM adapters with ones built for the newly chosen day.
 */
package com.melraro.matic.ui.activities;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

class DayWheelChangedListener implements OnWheelChangedListener {
    final TimeActivity activity;
    
    DayWheelChangedListener(TimeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, final int newValue) {
        // Stored on the activity as the raw wheel position, before it is mapped to a day index.
        this.activity.selectedDayRow = newValue;
        // The day wheel and the AM/PM wheel redo their item layout right away; the hour wheel is
        // refreshed by getting a new adapter below.
        wheel.invalidateItemsLayout(true);
        this.activity.mAMPMWheelPicker.invalidateItemsLayout(true);
        // newValue is a wheel position, which getDayIndex maps to a day index. The wheel's adapter
        // must be a WeekdayAdapter, or the cast throws.
        int selectedDay = ((WeekdayAdapter) wheel.getViewAdapter()).getDayIndex(newValue);
        // Rebuild the hour and AM/PM wheels for the newly selected day
        this.activity.mHourWheelPicker.setViewAdapter(new HourAdapter(this.activity, selectedDay));
        // The AM/PM adapter starts from that day's first available hour.
        this.activity.mAMPMWheelPicker.setViewAdapter(new AmPmAdapter(this.activity, this.activity.getFirstAvailableHour(selectedDay)));
    }
}
