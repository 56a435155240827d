/*
 * Opens ProfileActivity1 from the drawer fragment's host activity when the attached view is
 * clicked.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;

import com.melraro.matic.ui.activities.ProfileActivity1;
import com.melraro.matic.util.Navigator;

class NavigationProfileClickListener implements View.OnClickListener {
    final NavigationDrawerFragment fragment;

    NavigationProfileClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the host already is ProfileActivity1, so tapping there does not open a
        // second copy of it.
        if (!(fragment.getActivity() instanceof ProfileActivity1)) {
            Navigator.openActivity(fragment.getActivity(), ProfileActivity1.class);
        }
    }
}
