/*
 * A title-less dialog with three cancellation choices: the next visit on a given day, all visits
 * on that day, or all days. Tapping a row toggles its radio button, unchecks the other two and
 * records the row's index. Back and confirm both only dismiss the dialog. The day and position
 * arrive as arguments, and the host activity must be a BookingsActivity because it is cast when
 * the dialog is created.
 */
package com.melraro.matic.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.ui.activities.BookingsActivity;

public class VisitDialogFragment extends android.support.v4.app.DialogFragment {
    /**
     * selectedOption is 0, 1 or 2 for the last tapped row, and it keeps that value even when the
     * tap unchecked the row.
     */
    int   position, selectedOption;
    @InjectView(R.id.check1) RadioButton mCheck1;
    @InjectView(R.id.check2) RadioButton mCheck2;
    @InjectView(R.id.check3) RadioButton mCheck3;
    @InjectView(R.id.name1) TextView mName1;
    @InjectView(R.id.name2) TextView mName2;
    @InjectView(R.id.name3) TextView mName3;
    BookingsActivity bookingsActivity;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A ClassCastException here means the dialog was shown from some other activity.
        bookingsActivity = (BookingsActivity) getActivity();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_cancel, container);

        String day = getArguments().getString("day");
        position = (getArguments().getInt("position"));

        ButterKnife.inject(this, v);

        // The day argument fills the placeholder in both day-specific strings. A missing day
        // argument is null, which getString formats as the text null.
        String nextVisitLabel =getString(R.string.cancel_next_visit, day);
        String dayVisitsLabel =getString(R.string.cancel_day_visits, day);
        String allDaysLabel =getString(R.string.cancel_all_days);

        mName1.setText(nextVisitLabel);
        mName2.setText(dayVisitsLabel);
        mName3.setText(allDaysLabel);

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.holder1, R.id.holder2, R.id.holder3, R.id.back, R.id.confirm})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.holder1:
                mCheck1.setChecked(!mCheck1.isChecked());
                mCheck2.setChecked(false);
                mCheck3.setChecked(false);
                selectedOption = 0;
                break;
            case R.id.holder2:
                mCheck2.setChecked(!mCheck2.isChecked());
                mCheck1.setChecked(false);
                mCheck3.setChecked(false);
                selectedOption = 1;
                break;
            case R.id.holder3:
                mCheck3.setChecked(!mCheck3.isChecked());
                mCheck2.setChecked(false);
                mCheck1.setChecked(false);
                selectedOption = 2;
                break;
            case R.id.confirm:
                dismiss();
                break;
            case R.id.back:
                dismiss();
                break;
        }
    }
}
