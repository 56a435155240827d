/*
 * Builds the weekday wheel rows for TimeActivity from the enabled days among the week dates the
 * activity supplies. For each enabled position it keeps the full day name, the date and the
 * position itself in three parallel lists. getItem colours the row at selectedDayRow, and
 * getDayIndex and getDayModel map a wheel row back to the week position or the date.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melraro.matic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter for picking weekday
 */
class WeekdayAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter {
    final TimeActivity activity;
    private List<String> labels = new ArrayList<>();
    private List<Integer> dayIndices = new ArrayList<>();
    private List<org.joda.time.DateTime> dayModels = new ArrayList<>();

    WeekdayAdapter(TimeActivity activity) {
        super(activity, R.layout.list_item_available_time, R.id.text);
        this.activity = activity;
        // Dates and dayEnabled share positions, so datelist must be at least dayEnabled.length
        // long. For example, flags [false, true, true] give rows for dates 1 and 2, and row 0 maps
        // to week position 1.
        List<org.joda.time.DateTime> datelist = activity.getWeekDates();
        for (int i = 0; i < activity.dayEnabled.length; i++) {
            if (activity.dayEnabled[i]) {
                // The Joda pattern EEEE gives the full day name in the default locale.
                labels.add(datelist.get(i)
                        .toString("EEEE"));
                dayModels.add(datelist.get(i));
                dayIndices.add(i);
            }
        }
    }

    @Override
    public int getItemsCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public View getItem(int i, View convertView, ViewGroup parent) {
        View currentView = super.getItem(i, convertView, parent);
        if (currentView != null) {
            TextView textView = (TextView) currentView.findViewById(R.id.text);
            if (textView != null) {
                // The row equal to selectedDayRow is highlighted.
                if (i != activity.selectedDayRow)
                    textView.setTextColor(activity.getResources().getColor(R.color.greyText));
                else
                    textView.setTextColor(activity.getResources().getColor(R.color.maidsmaticPrimary));
            }
        }
        return currentView;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return labels == null ? "" : labels.get(index);
    }

    /**
     * Rows outside the kept range give -1.
     */
    public int getDayIndex(int i) {
        if (i >= 0 && i < dayIndices.size()) {
            return dayIndices.get(i);
        } else {
            return -1;
        }
    }

    /**
     * Returns null, not a date, for a row outside the list, so callers must check the result.
     */
    public org.joda.time.DateTime getDayModel(int i) {
        if (i >= 0 && i < dayModels.size()) {
            return dayModels.get(i);
        } else {
            return null;
        }
    }
}
