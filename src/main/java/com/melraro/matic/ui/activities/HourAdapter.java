/*
 * Builds the hour wheel rows for one hour index on TimeActivity. The constructor walks that
 * index's availability flags and keeps the label of each available slot, remembering its original
 * position. getItem colours the row at selectedHourRow, and getHourIndex and getHourValue map a
 * row back to a slot position or a numeric hour.
 */
package com.melraro.matic.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melraro.matic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter for available hour periods
 */
class HourAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter {
    final TimeActivity activity;
    private List<String> hours = new ArrayList<>();
    /**
     * Kept parallel to hours: row r shows hours.get(r), which came from slot position
     * hourIndices.get(r).
     */
    private List<Integer> hourIndices = new ArrayList<>();
    private int hour;

    public HourAdapter(TimeActivity activity, int hour) {
        super(activity, R.layout.list_item_available_time, R.id.text);
        this.activity = activity;
        this.hour = hour;
        List<String> labels = activity.getHourLabels(hour);
        // Flags and labels share positions, so labels must hold at least slotTimes.length entries.
        // For example, flags [false, true, true] keep labels 1 and 2, with hourIndices [1, 2].
        boolean[] slotTimes = activity.availability.get(hour);
        for (int i = 0; i < slotTimes.length; i++) {
            if (slotTimes[i]) {
                hours.add(labels.get(i));
                hourIndices.add(i);
            }
        }
    }

    @Override
    public int getItemsCount() {
        return hours == null ? 0 : hours.size();
    }

    @Override
    public View getItem(int i, View convertView, ViewGroup parent) {
        View currentView = super.getItem(i, convertView, parent);
        if (currentView != null) {
            TextView textView = (TextView) currentView.findViewById(R.id.text);
            // Only the row equal to selectedHourRow takes the primary colour.
            if (i == activity.selectedHourRow)
                textView.setTextColor(activity.getResources().getColor(R.color.maidsmaticPrimary));
            else
                textView.setTextColor(activity.getResources().getColor(R.color.greyText));
        }
        return currentView;
    }

    @Override
    public CharSequence getItemText(int index) {
        return hours != null ? hours.get(index) : "";
    }

    /**
     * Rows outside the kept range give -1 rather than throwing.
     */
    public int getHourIndex(int i) {
        if (i >= 0 && i < hourIndices.size()) {
            return hourIndices.get(i);
        } else {
            return -1;
        }
    }

    /**
     * Parses the row's label as a decimal number, so labels must be plain digits; an empty label
     * gives -1.
     */
    public int getHourValue(int index) {
        CharSequence hour = getItemText(index);
        String hourString = hour.toString();
        if (!TextUtils.isEmpty(hourString))
            return Integer.parseInt(hourString);
        else
            return -1;
    }
}
