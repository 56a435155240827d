package com.melraro.matic.ui.activities;

import com.aigestudio.wheelpicker.a.c_2;

/**
 * Only the value callback acts. The two other callbacks are left empty.
 */
class BookingWheelListener implements c_2 {
    final BookingActivity activity;
    
    BookingWheelListener(BookingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(float x, float y) {
    }
    
    @Override
    public void a(int state) {
    }
    
    @Override
    public void a(int index, String value) {
        // value must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        // Totals are recalculated after the field is set.
        this.activity.firstHours = Integer.valueOf(value);
        this.activity.recalculateTotals();
    }
}
