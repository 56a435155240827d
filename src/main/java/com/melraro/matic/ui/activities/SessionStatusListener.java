/*
 * Passes each Facebook session state change, with its exception if any, to
 * FacebookLoginActivity.onSessionStateChanged on the activity given at construction.
 */
package com.melraro.matic.ui.activities;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusListener implements Session.StatusCallback {

    final FacebookLoginActivity activity;

    SessionStatusListener(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        activity.onSessionStateChanged(session, state, exception);
        session.getAccessToken();
    }
}
