/*
 * Shows a referral screen built on the confirmation-results layout, swapping in a referral
 * background and hiding its header and footer; tapping the share view hands a fixed share title
 * and message to Navigator.share.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.DrawerActivity;
import com.melraro.matic.util.Navigator;

public class ReferAFriendActivity extends DrawerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_confirmation_results, false);
        setupBackground();
    }

    private void setupBackground() {
        // Runs after setContentWithState in onCreate, because findViewById can only return views
        // from the layout already set.
        findViewById(R.id.background).setBackgroundResource(R.drawable.refer_background);
        findViewById(R.id.header).setVisibility(View.GONE);
        findViewById(R.id.footer).setVisibility(View.GONE);
    }

    @OnClick({R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                shareReferral();
                break;
        }
    }

    private void shareReferral() {
        Navigator.share(this, R.string.share, R.string.normal_share_message);
    }
}
