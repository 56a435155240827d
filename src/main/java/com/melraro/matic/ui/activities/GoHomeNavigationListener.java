/*
 * When the user confirms, this starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes any
 * activities above an existing home instance in the task. It then finishes the card-list activity.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;

import com.melraro.matic.core.ActionListener;

class GoHomeNavigationListener implements ActionListener {

    final CreditCardsListActivity activity;

    GoHomeNavigationListener(CreditCardsListActivity activity) {
        this.activity = activity;
    }

    @Override public void onConfirmed() {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
