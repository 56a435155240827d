package com.melraro.matic.ui.activities;

import antistatic.spinnerwheel.AbstractWheel;

/**
 * Handles wheel change events for the am/pm picker
 */
class AmPmWheelChangedListener implements antistatic.spinnerwheel.OnWheelChangedListener {
    final TimeActivity activity;

    AmPmWheelChangedListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Stored as selectedAmPmRow so AmPmAdapter highlights the selected row.
        activity.selectedAmPmRow = newValue;
        wheel.invalidateItemsLayout(true);
    }
}
