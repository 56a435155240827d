// Stand-in for com.facebook.widget.LoginButton of the Facebook Android SDK 3 (not served for this
// build). A click logs the signed-in Facebook user in (see Session.signInForTest) and reports it,
// or logs out when the active session is open; with nobody signed in the log-in fails.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.List;

public class LoginButton extends Button {

    public interface UserInfoChangedCallback {
        void onUserInfoFetched(GraphUser user);
    }

    private UserInfoChangedCallback userInfoChangedCallback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                logInOrOut();
            }
        });
    }

    /** The stand-in account grants every permission asked for. */
    public void setReadPermissions(List<String> permissions) {
    }

    public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
        userInfoChangedCallback = callback;
    }

    private void logInOrOut() {
        Session session = Session.getActiveSession();
        GraphUser user = null;
        if (session != null && session.isOpened()) {
            // Logs out without the confirm dialog that the SDK's button shows by default.
            session.closeAndClearTokenInformation();
        } else {
            if (session == null || session.isClosed()) {
                session = new Session(getContext());
                Session.setActiveSession(session);
            }
            user = session.openForRead();
            if (user == null) {
                return;
            }
        }
        // Called at once with the user, or with null after a log-out; the SDK's button first
        // fetches the user with a Graph request.
        if (userInfoChangedCallback != null) {
            userInfoChangedCallback.onUserInfoFetched(user);
        }
    }
}
