/*
 * Forwards save-button clicks to the profile fragment, with the debouncing base class ignoring
 * repeated clicks that arrive in quick succession.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SaveClickListener extends DebouncingOnClickListener {
    final ProfileInfoFragment fragment;

    SaveClickListener(ProfileInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSaveClicked(view);
    }
}
