/*
 * Lets the user choose how to cancel visits in a three-option dialog and reports the choice to
 * BookingsActivity. onCreateView reads position and an optional visit_day from the arguments. It
 * picks a mode from the visit's date and cancellable flag, shows only the matching rows and sets
 * the starting choice through viewClicked. viewClicked keeps the three radio buttons exclusive by
 * recording selectedOption. Confirm then passes visitDay, selectedOption and position to
 * onCancelOption and closes the dialog.
 */
package com.melraro.matic.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.ui.activities.BookingsActivity;
import com.melraro.matic.ui.adapters.VisitDay;

public class CancelDialogFragment extends android.support.v4.app.DialogFragment {

    @InjectView(R.id.check1) RadioButton mCheck1;
    @InjectView(R.id.check2) RadioButton mCheck2;
    @InjectView(R.id.check3) RadioButton mCheck3;
    @InjectView(R.id.name1) TextView mName1;
    @InjectView(R.id.name2) TextView mName2;
    @InjectView(R.id.name3) TextView mName3;
    @InjectView(R.id.holder1) LinearLayout mHolder1;
    @InjectView(R.id.holder2) LinearLayout mHolder2;
    @InjectView(R.id.holder3) LinearLayout mHolder3;
    @InjectView(R.id.separator1) View mSeparator1;
    @InjectView(R.id.separator2) View mSeparator2;

    BookingsActivity bookingsActivity;
    VisitDay visitDay;
    /**
     * Set once in onCreateView. cancelAll is set when there is no visit day. multiDay is set when
     * the visit is more than 7 days away. nextVisitOnly is set when the visit is not more than 7
     * days away and is cancellable. The if chain below checks them in that order, starting with
     * cancelAll.
     */
    boolean nextVisitOnly, cancelAll, multiDay;
    /**
     * selectedOption numbers the rows: 0 for holder1, 1 for holder2 and 2 for holder3. As an int
     * field it starts at 0.
     */
    int selectedOption, position;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        bookingsActivity = (BookingsActivity) getActivity();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_cancel, container);

        String dayLabel = "";
        position = getArguments().getInt("position");

        if(getArguments().getSerializable("visit_day") != null){
            visitDay = (VisitDay) getArguments().getSerializable("visit_day");
            dayLabel = visitDay.dayLabel;
        }

        if(visitDay != null) {
            org.joda.time.DateTime today = new org.joda.time.DateTime();
            org.joda.time.DateTime date = new org.joda.time.DateTime(visitDay.date);

            //print difference in days:
            int numberOfDates = org.joda.time.Days.daysBetween(today.withTimeAtStartOfDay(), date.withTimeAtStartOfDay()).getDays();
            Log.e("numberOfDates", numberOfDates + " Days");
            if(numberOfDates > 7){
                multiDay = true;
            }
        }

        if(visitDay != null){
            if(!multiDay && visitDay.cancellable){
                nextVisitOnly = true;
            }
        }else{
            cancelAll = true;
        }

        position = getArguments().getInt("position");
        ButterKnife.inject(this, rootView);

        if(cancelAll){
            String cancelAll = getString(R.string.cancel_all_days);
            mName3.setText(cancelAll);
            // Only holder3 stays visible. This call toggles mCheck3 and sets selectedOption to 2,
            // so confirm reports option 2.
            viewClicked(mHolder3);
            mHolder2.setVisibility(View.GONE); mSeparator2.setVisibility(View.GONE);
            mHolder1.setVisibility(View.GONE); mSeparator1.setVisibility(View.GONE);
        }else if(multiDay){
            String cancelDayVisits = getString(R.string.cancel_day_visits, dayLabel);
            mName2.setText(cancelDayVisits);
            // Only holder2 is left, and this call sets selectedOption to 1.
            viewClicked(mHolder2);
            mHolder1.setVisibility(View.GONE); mHolder3.setVisibility(View.GONE); mSeparator2.setVisibility(View.GONE);
            mSeparator1.setVisibility(View.GONE);
        }else if(nextVisitOnly){
            // The day row gets the full trimmed label, while the next-visit row gets only the text
            // after the first space. For example, "Mon 12" gives "12". A label with no space is
            // used whole.
            String fullDayLabel = dayLabel.trim();

            String checkDay = dayLabel.trim();
            int spaceIndex = checkDay.indexOf(" ");

            dayLabel = checkDay;
            if(spaceIndex > 0){
                dayLabel = checkDay.substring(spaceIndex + 1);
            }

            String nextVisit = getString(R.string.cancel_next_visit, dayLabel);
            String cancelDayVisits = getString(R.string.cancel_day_visits, fullDayLabel);
            mName1.setText(nextVisit);
            mName2.setText(cancelDayVisits);
            viewClicked(mHolder1);
            // The next-visit row and the day row both stay visible; only holder3 and its separator
            // are hidden.
            mHolder3.setVisibility(View.GONE); mSeparator2.setVisibility(View.GONE);
        }else {
            // A visit within 7 days that is not cancellable only offers the next-visit row.
            String nextVisit = getString(R.string.cancel_next_visit, dayLabel);
            mName1.setText(nextVisit);
            viewClicked(mHolder1);
            mHolder2.setVisibility(View.GONE); mSeparator1.setVisibility(View.GONE);
            mHolder3.setVisibility(View.GONE); mSeparator2.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.back, R.id.holder1, R.id.holder2, R.id.holder3, R.id.confirm})
    public void viewClicked(View v) {
        switch (v.getId()){
            case R.id.back:
                dismiss();
                break;

            case R.id.holder1:
                // A tap on the row that is already selected changes nothing. Otherwise this row's
                // radio button toggles and the other two are unchecked.
                if(selectedOption != 0){
                    mCheck1.setChecked(!mCheck1.isChecked());
                    mCheck2.setChecked(false); mCheck3.setChecked(false);
                    selectedOption = 0;
                }
                break;

            case R.id.holder2:
                if(selectedOption != 1){
                    mCheck2.setChecked(!mCheck2.isChecked());
                    mCheck1.setChecked(false); mCheck3.setChecked(false);
                    selectedOption = 1;
                }
                break;

            case R.id.holder3:
                if(selectedOption != 2){
                    mCheck3.setChecked(!mCheck3.isChecked());
                    mCheck2.setChecked(false); mCheck1.setChecked(false);
                    selectedOption = 2;
                }
                break;

            // Choosing option 0 clears cancellable on the visitDay that is passed on, so
            // onCancelOption receives it as not cancellable.
            case R.id.confirm:
                if(selectedOption == 0){
                    visitDay.cancellable = false;
                }

                bookingsActivity.onCancelOption(visitDay, selectedOption, position);
                dismiss();
                break;
        }
    }
}
