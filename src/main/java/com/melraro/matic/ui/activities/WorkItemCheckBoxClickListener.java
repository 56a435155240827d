/*
 * Flips the checked state of the WorkItemCheckBox given at construction on each click, whichever
 * view was clicked; the BookingActivity is held alongside it.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import com.melraro.matic.ui.views.WorkItemCheckBox;

class WorkItemCheckBoxClickListener implements View.OnClickListener {
    final WorkItemCheckBox checkBox;
    final BookingActivity bookingsActivity;

    WorkItemCheckBoxClickListener(BookingActivity bookingsActivity
            , WorkItemCheckBox checkBox) {
        this.bookingsActivity = bookingsActivity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
