/*
 * Forwards clicks on ReferAFriendActivity views to its onViewClicked; DebouncingOnClickListener
 * drops rapid repeat clicks first.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReferAFriendClickListener extends DebouncingOnClickListener {
    final ReferAFriendActivity activity;

    ReferAFriendClickListener(ReferAFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
