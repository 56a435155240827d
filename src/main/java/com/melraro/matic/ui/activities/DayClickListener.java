/*
 * Click listener for day views: it reads the SelectedDay stored as the view's tag and asks
 * TimeActivity to remove that day's selection.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import com.melraro.matic.data.model.SelectedDay;

/**
 * Handles clicks on days of week
 */
class DayClickListener implements View.OnClickListener {
    final TimeActivity activity;

    DayClickListener(TimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a SelectedDay; any other tag makes the cast throw.
        SelectedDay selectedDay = (SelectedDay) view.getTag();
        activity.removeDaySelection(selectedDay.selectedDayPosition, true);
    }
}
