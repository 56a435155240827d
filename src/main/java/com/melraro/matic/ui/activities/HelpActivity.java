/*
 * Drawer help screen with phone and FAQ links, reused as a handyman info screen when the handyman
 * extra is present. Tapping the phone view dials the help number, and tapping the FAQ row opens
 * FaqActivity.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.DrawerActivity;
import com.melraro.matic.util.Navigator;

public class HelpActivity extends DrawerActivity {
    @InjectView(R.id.title1)
    TextView mTitle1;
    @InjectView(R.id.title2)
    TextView mTitle2;
    @InjectView(R.id.chat)
    LinearLayout mChat;
    @InjectView(R.id.faq)
    LinearLayout mFaq;
    @InjectView(R.id.callUs)
    TextView mCallUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithState(R.layout.activity_help, false);
        ButterKnife.inject(this);

        // Only the presence of the extra matters. Handyman mode hides the second title, the FAQ
        // row and the chat block, and relabels the call text and the first title, so the FAQ row
        // cannot be tapped in this mode.
        if(getIntent().hasExtra("handyman")) {
            mTitle2.setVisibility(View.GONE);
            mFaq.setVisibility(View.GONE);
            mChat.setVisibility(View.GONE);
            mCallUs.setText(R.string.book_now);
            mTitle1.setText(R.string.handyman_description);
            setTitleText(R.string.handyman);

        }
    }

    @OnClick({R.id.phone, R.id.faq})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone:
                Navigator.dial(this, getString(R.string.help_phone));
                break;
            case R.id.faq:
                Navigator.openActivity(this, FaqActivity.class);
                break;
        }
    }

}
