/*
 * Shows a cancel dialog for a booked visit day and reports the chosen option to the hosting
 * BookingsActivity. onCreateDialog inflates the layout, looks up the radio buttons, labels and row
 * holders, and routes every click to onOptionClick. It then calls bindOptions, which uses the
 * VisitDay argument to decide which rows stay visible and preselects one of them. A row click
 * records its option in selectedOption and clears the other radios. Confirm passes the day, the
 * option and the position to onCancelOption and closes the dialog.
 */
package com.melraro.matic.ui.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melraro.matic.R;
import com.melraro.matic.ui.activities.BookingsActivity;
import com.melraro.matic.ui.adapters.VisitDay;

public class CancelBookingDialogFragment extends DialogFragment
        implements View.OnClickListener {

    /**
     * Set in onCreateDialog by casting the host activity, so a host of any other type fails there
     * with ClassCastException.
     */
    BookingsActivity bookingsActivity;

    RadioButton firstOptionRadio;
    RadioButton secondOptionRadio;
    RadioButton thirdOptionRadio;

    TextView firstOptionLabel;
    TextView secondOptionLabel;
    TextView thirdOptionLabel;

    LinearLayout firstOptionHolder;
    LinearLayout secondOptionHolder;
    LinearLayout thirdOptionHolder;

    VisitDay visitDay;

    /**
     * This field changes only through onOptionClick, which ignores a click on the row that is
     * already selected, so a selection is never cleared once made.
     */
    int selectedOption = -1; // 0 -> Next visit, 1 -> Day visits, 2 -> All days; none until preselected
    /**
     * The index given to newInstance. It is read back from the arguments and handed unchanged to
     * onCancelOption.
     */
    int position = -1;

    /**
     * Set in bindOptions. cancelAllDays is set when no VisitDay was passed. multiDayRange is set
     * when the visit is more than 7 days away. cancelNextVisit is set when the visit is nearer and
     * the day is cancellable.
     */
    boolean cancelAllDays = false;
    boolean cancelNextVisit = false;
    boolean multiDayRange = false;

    /**
     * A null VisitDay is not stored in the arguments, which later makes bindOptions offer only the
     * cancel-all-days row.
     */
    public static CancelBookingDialogFragment newInstance(int position, VisitDay visitDay) {
        CancelBookingDialogFragment dialogFragment = new CancelBookingDialogFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        if(visitDay != null){
            args.putSerializable("visit_day", visitDay);
        }
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Reads the arguments, then picks one of four layouts in priority order: all days, day visits
     * only, next visit plus day visits, or next visit alone. Each branch sets its labels,
     * preselects a row through onOptionClick and hides the rows it does not use.
     */
    private void bindOptions(){

        String dayLabel = "";
        position = getArguments().getInt("position");

        if (getArguments().getSerializable("visit_day") != null) {
            visitDay = (VisitDay) getArguments().getSerializable("visit_day");
            dayLabel = visitDay.dayLabel;
        }

        if(visitDay != null) {

            // Days from today until the visit day
            org.joda.time.DateTime nextDate = new org.joda.time.DateTime(visitDay.date);
            org.joda.time.DateTime today = new org.joda.time.DateTime();
            // Both ends are cut to the start of the day, so the time of day does not matter. A
            // visit 10 days after today gives 10, which exceeds 7 and sets multiDayRange. A past
            // day gives a negative count and never sets it.
            int numberOfDates = org.joda.time.Days.daysBetween(today.withTimeAtStartOfDay(), nextDate.withTimeAtStartOfDay()).getDays();
            Log.e("numberOfDates", numberOfDates + " Days");

            if (numberOfDates > 7) {
                multiDayRange = true;
            }
        }

        if (visitDay != null) {
            // A near day that is not cancellable leaves all three flags false and falls through to
            // the last branch, which shows only the next-visit row.
            if (!multiDayRange && visitDay.cancellable) {
                cancelNextVisit = true;
            }
        } else{
            cancelAllDays = true;
        }

        position = getArguments().getInt("position");


        // Setup Labels
        if(cancelAllDays) {
            // Cancel All Days
            String allDaysLabel = getString(R.string.cancel_all_days);
            thirdOptionLabel.setText(allDaysLabel);
            onOptionClick(thirdOptionHolder);

            secondOptionHolder.setVisibility(View.GONE);
            firstOptionHolder.setVisibility(View.GONE);
        } else if(multiDayRange) {
            // Cancel Day Visits
            String allDayLabel = getString(R.string.cancel_day_visits, dayLabel);
            secondOptionLabel.setText(allDayLabel);
            onOptionClick(secondOptionHolder);

            firstOptionHolder.setVisibility(View.GONE);
            thirdOptionHolder.setVisibility(View.GONE);
        }else if(cancelNextVisit) {

            // The next-visit label drops the first word, while the day-visits label keeps the
            // whole trimmed text. For example, "Next Tuesday" has its first space at index 4 and
            // becomes "Tuesday". With no space the index is -1, so the full label is used.
            String shortDayLabel = dayLabel.trim();
            String longerDateLabel = dayLabel.trim();
            int firstSpaceIndex = dayLabel.trim().indexOf(" ");

            if(firstSpaceIndex > 0){
                shortDayLabel = longerDateLabel.substring(firstSpaceIndex + 1);
            }

            // Cancel Next Visit
            String nextVisitLabel = getString(R.string.cancel_next_visit, shortDayLabel);
            // Cancel Day Visits
            String allDayLabel = getString(R.string.cancel_day_visits, longerDateLabel);

            firstOptionLabel.setText(nextVisitLabel);
            secondOptionLabel.setText(allDayLabel);

            // Only the third row is hidden here, so the user can switch between the next-visit and
            // day-visits rows.
            onOptionClick(firstOptionHolder);
            thirdOptionHolder.setVisibility(View.GONE);

        } else{
            // Cancel Next Visit
            String nextVisitLabel = getString(R.string.cancel_next_visit, dayLabel);
            firstOptionLabel.setText(nextVisitLabel);
            onOptionClick(firstOptionHolder);

            secondOptionHolder.setVisibility(View.GONE);
            thirdOptionHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        bookingsActivity = (BookingsActivity) getActivity();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default dialog window background with a transparent one.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.fragment_dialog_cancel_booking);

        firstOptionRadio = (RadioButton) dialog.findViewById(R.id.check1);
        secondOptionRadio = (RadioButton) dialog.findViewById(R.id.check2);
        thirdOptionRadio = (RadioButton) dialog.findViewById(R.id.check3);

        firstOptionLabel = (TextView) dialog.findViewById(R.id.name1);
        secondOptionLabel = (TextView) dialog.findViewById(R.id.name2);
        thirdOptionLabel = (TextView) dialog.findViewById(R.id.name3);

        firstOptionHolder = (LinearLayout) dialog.findViewById(R.id.holder1);
        secondOptionHolder = (LinearLayout) dialog.findViewById(R.id.holder2);
        thirdOptionHolder = (LinearLayout) dialog.findViewById(R.id.holder3);

        dialog.findViewById(R.id.holder1).setOnClickListener(this);
        dialog.findViewById(R.id.holder2).setOnClickListener(this);
        dialog.findViewById(R.id.holder3).setOnClickListener(this);
        dialog.findViewById(R.id.back).setOnClickListener(this);
        dialog.findViewById(R.id.confirm).setOnClickListener(this);

        // Must follow the lookups above, because bindOptions writes to these labels, hides these
        // holders and calls onOptionClick, which checks these radios.
        bindOptions();

        return dialog;
    }

    /**
     * Serves both real clicks arriving through onClick and the preselection made by bindOptions. A
     * row click flips that row's radio, unchecks the other two and records the option. Clicking
     * the row that is already selected does nothing.
     */
    public void onOptionClick(View clicked){
        switch (clicked.getId()){
            case R.id.back:
                dismiss();
                break;

            case R.id.holder1:

                if(selectedOption != 0){
                    firstOptionRadio.setChecked(firstOptionRadio.isChecked()?
                            false : true);

                    secondOptionRadio.setChecked(false);
                    thirdOptionRadio.setChecked(false);
                    selectedOption = 0;
                }
                break;

            case R.id.holder2:

                if(selectedOption != 1){
                    secondOptionRadio.setChecked(!secondOptionRadio.isChecked());

                    firstOptionRadio.setChecked(false);
                    thirdOptionRadio.setChecked(false);

                    selectedOption = 1;
                }
                break;

            case R.id.holder3:

                if(selectedOption != 2){
                    thirdOptionRadio.setChecked(thirdOptionRadio.isChecked()?
                            false : true);

                    secondOptionRadio.setChecked(false);
                    firstOptionRadio.setChecked(false);

                    selectedOption = 2;
                }

                break;

            case R.id.confirm:

                // Choosing the next visit marks the day as no longer cancellable before it is
                // handed on. visitDay is non-null whenever option 0 is reachable, because the
                // first row is hidden when no day was passed.
                if(selectedOption == 0){
                    visitDay.cancellable = false;
                }

                // selectedOption is 0, 1 or 2 here, because bindOptions always preselects a row.
                // The dialog closes after the call regardless of what the activity does.
                bookingsActivity.onCancelOption(visitDay, selectedOption, position);
                dismiss();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        onOptionClick(view);
    }

}
