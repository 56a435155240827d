/*
 * Records in the activity the user fetched by the login button. When a user is present, it marks
 * the activity logged in and calls onUserFetched with the active session's token.
 */
package com.melraro.matic.ui.activities;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

class UserInfoChangedListener implements LoginButton.UserInfoChangedCallback {

    final FacebookLoginActivity activity;

    UserInfoChangedListener(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoFetched(GraphUser user) {
        activity.graphUser = user;
        if (activity.graphUser != null) {
            activity.loggedIn = true;
            String facebookToken = "";
            // A null token becomes the text "null" through this concatenation.
            facebookToken += Session.getActiveSession().getAccessToken();
            activity.onUserFetched(user, facebookToken);
        }
    }
}
