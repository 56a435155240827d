/*
 * Sends clicks on ProfileActivity's save view to onSaveClicked, with DebouncingOnClickListener
 * dropping rapid repeat clicks.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileSaveClickListener extends DebouncingOnClickListener {
    final ProfileActivity activity;
    
    ProfileSaveClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void doClick(View view) {
        this.activity.onSaveClicked(view);
    }
}
