/*
 * Hosts the profile info fragment declared in the activity_profile layout and passes action button
 * taps to its toggleEditMode. The fragment is looked up once in onCreate; if the layout lacks it,
 * action taps only run the base behavior. The keyboard is hidden whenever the screen pauses.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;

import com.melraro.matic.R;
import com.melraro.matic.core.DrawerActivity;
import com.melraro.matic.ui.fragments.ProfileInfoFragment;
import com.melraro.matic.util.AppUtils;

public class ProfileActivity1 extends DrawerActivity {

    ProfileInfoFragment profileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        profileFragment = (ProfileInfoFragment) getSupportFragmentManager().findFragmentById(R.id.profileFragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onActionClicked() {
        super.onActionClicked();
        if (profileFragment != null) profileFragment.toggleEditMode();
    }
}
