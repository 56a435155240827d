/*
 * A title-less dialog that offers one, two or three hours as three radio options. Tapping a row
 * checks its button, clears the other two and records its index. Back and confirm close the
 * dialog. onCreateView reads the position argument and injects the views before writing the
 * labels, because the label fields are null until injection.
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

public class ExtendVisitDialogFragment extends android.support.v4.app.DialogFragment {
    /**
     * position comes from the arguments. selectedIndex is 0, 1 or 2 for the last tapped row and
     * stays 0 if no row was tapped.
     */
    int  position, selectedIndex;
    @InjectView(R.id.check1) RadioButton mCheck1;
    @InjectView(R.id.check2) RadioButton mCheck2;
    @InjectView(R.id.check3) RadioButton mCheck3;
    @InjectView(R.id.name1) TextView mName1;
    @InjectView(R.id.name2) TextView mName2;
    @InjectView(R.id.name3) TextView mName3;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content view is set, so it is done while
        // the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_extend, container);
        // The caller must supply arguments, or getArguments() returns null and this throws; a
        // missing key yields 0.
        position = getArguments().getInt("position");
        ButterKnife.inject(this, v);


        String hourLabel =getString(R.string.hour);
        // For an hour string of "hours" this gives "1 hours"; the number prefix is fixed and not
        // localized.
        String oneHourLabel = "1 "+ hourLabel;
        String twoHoursLabel = "2 "+ hourLabel;
        String threeHoursLabel = "3 "+ hourLabel;


        mName1.setText(oneHourLabel);
        mName2.setText(twoHoursLabel);
        mName3.setText(threeHoursLabel);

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
                // Tapping a row that is already checked unchecks it, yet the index is still set,
                // so selectedIndex alone does not show whether anything is checked.
                mCheck1.setChecked(!mCheck1.isChecked());
                mCheck2.setChecked(false);
                mCheck3.setChecked(false);
                selectedIndex = 0;
                break;
            case R.id.holder2:
                mCheck2.setChecked(!mCheck2.isChecked());
                mCheck1.setChecked(false);
                mCheck3.setChecked(false);
                selectedIndex = 1;
                break;
            case R.id.holder3:
                mCheck3.setChecked(!mCheck3.isChecked());
                mCheck2.setChecked(false);
                mCheck1.setChecked(false);
                selectedIndex = 2;
                break;
            case R.id.confirm:
                dismiss();
                dismiss();
                break;
            case R.id.back:
                dismiss();
                break;
        }
    }
}
