/*
 * Holds one additional-service row's checkbox, title, cost and time views, filled by id when the
 * holder is injected.
 */
package com.melraro.matic.ui.views;

import android.widget.TextView;

import butterknife.InjectView;

import com.melraro.matic.R;

public class AdditionalServiceViewHolder{

    @InjectView(R.id.checkBox)
    WorkItemCheckBox mCheckbox;
    @InjectView(R.id.title)
    TextView mTitleTextView;
    @InjectView(R.id.cost)
    TextView mCostTextView;
    @InjectView(R.id.time)
    TextView mTimeTextView;
}
