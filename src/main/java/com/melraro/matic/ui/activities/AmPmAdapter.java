/*
 * Supplies the am/pm wheel rows for one hour on TimeActivity. The constructor asks the activity
 * which halves of the day are valid for that hour and keeps 0, 1 or 2 labels. getItem colours the
 * row at selectedAmPmRow, and getAmPmIndex turns a row back into a half-day code.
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
 * Wheel adapter for picking between am and pm options
 */
class AmPmAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter {
    final TimeActivity activity;
    /**
     * Labels are kept in row order, with am before pm when both are valid; an hour with no valid
     * half leaves the wheel empty.
     */
    private List<String> labels = new ArrayList<>(2);

    public AmPmAdapter(TimeActivity activity, int hour) {
        super(activity, R.layout.list_item_available_time, R.id.text);
        this.activity = activity;
        // isSlotValid is asked twice for the same hour, with the pm flag false for am and true for
        // pm.
        if (activity.isSlotValid(hour, false)) {
            labels.add(activity.getString(R.string.am));
        }
        if (activity.isSlotValid(hour, true)) {
            labels.add(activity.getString(R.string.pm));
        }
    }

    @Override
    public int getItemsCount() {
        return labels.size();
    }

    @Override
    public View getItem(int i, View convertView, ViewGroup parent) {
        View currentView = super.getItem(i, convertView, parent);
        if (currentView != null) {
            TextView textView = (TextView) currentView.findViewById(R.id.text);
            if (textView != null) {
                // The row matching selectedAmPmRow gets the primary colour; all others are grey.
                if (i != activity.selectedAmPmRow)
                    textView.setTextColor(activity.getResources().getColor(R.color.greyText));
                else
                    textView.setTextColor(activity.getResources().getColor(R.color.maidsmaticPrimary));
            }
        }
        return currentView;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return labels.get(index);
    }

    /**
     * Returns 0 for the am label, 1 for any other non-empty label and -1 for an empty one. For
     * example, with only pm valid, row 0 holds pm and gives 1.
     */
    public int getAmPmIndex(int index) {
        // An index outside 0 to getItemsCount()-1 makes labels.get throw.
        CharSequence label = getItemText(index);
        String labelString = label.toString();
        if (!TextUtils.isEmpty(labelString)) {
            return labelString
                    .equals(activity.getString(R.string.am)) ? 0 : 1;
        } else
            return -1;
    }
}
