package com.melraro.matic.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;

/**
 * One frequency option: a checkbox, its description and a divider below it.
 */
public class HowOftenViewHolder {
    Context context;

    @InjectView(R.id.checkbox)
    CheckBox mCheckbox;

    @InjectView(R.id.description)
    TextView mDescriptionTextView;

    @InjectView(R.id.lower_border)
    View mLowerBorder;

    public HowOftenViewHolder(View root) {
        this.context = root.getContext();
        ButterKnife.inject(this, root);
    }

    public void setDescription(int descRsc) {
        mDescriptionTextView.setText(descRsc);
    }

    /**
     * Also recolors the description, using the primary color when checked and grey otherwise.
     */
    public void setChecked(boolean value) {
        mCheckbox.setChecked(value);
        mDescriptionTextView.setTextColor(context.getResources().getColor(value ? R.color.maidsmaticPrimary : R.color.greyText));
    }

    public boolean isChecked() {
        return mCheckbox.isChecked();
    }

    /**
     * Used for the last row, which needs no divider.
     */
    public void hideLowerBorder() {
        mLowerBorder.setVisibility(View.GONE);
    }
}
