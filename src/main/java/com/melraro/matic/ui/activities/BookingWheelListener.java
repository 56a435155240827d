/*
 * Feeds the hour wheel picker's selection into BookingActivity. Only the selected event does
 * anything: it stores the chosen value and recomputes the totals.
 */
package com.melraro.matic.ui.activities;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker.OnWheelChangeListener;

class BookingWheelListener implements OnWheelChangeListener {
    final BookingActivity activity;
    
    BookingWheelListener(BookingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onWheelScrolling(float x, float y) {
    }
    
    @Override
    public void onWheelScrollStateChanged(int state) {
    }
    
    @Override
    public void onWheelSelected(int index, String value) {
        // The hours are parsed before the recalculation so the totals use the new value; a label
        // that isn't a number throws NumberFormatException.
        this.activity.pickerHours = Integer.valueOf(value);
        this.activity.recalculateTotals();
    }
}
