/*
 * Shows the FAQ list: onCreate sets the layout, injects the list view and then attaches a
 * FaqAdapter, which has to come after inject so that the field is set.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.ui.adapters.FaqAdapter;

public class FaqActivity extends BaseActivity {
    @InjectView(R.id.expandableListView)
    ExpandableListView mExpandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_faq, true);
        ButterKnife.inject(this);

        FaqAdapter adapter = new FaqAdapter(this);
        mExpandableListView.setAdapter(adapter);
    }
}
