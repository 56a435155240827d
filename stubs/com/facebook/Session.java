// Stand-in for com.facebook.Session of the Facebook Android SDK 3 (not served for this build).
// No Facebook account is signed in unless a test calls signInForTest; opening a session then
// fails, as a cancelled log-in does.
package com.facebook;

import android.content.Context;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session activeSession;
    private static GraphUser account;
    /** Callbacks told of every state change of the active session (UiLifecycleHelper keeps them). */
    static final List<StatusCallback> activeCallbacks = new ArrayList<>();

    private SessionState state = SessionState.CREATED;
    private String accessToken;

    /**
     * The context is ignored, so no cached token is read, unlike the SDK's Session, which loads a
     * cached token through it.
     */
    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /** Test hook: signs this Facebook user in, so that the next log-in opens a session for it. */
    public static void signInForTest(final String id, final String name, final String email) {
        account = new GraphUser() {
            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Object getProperty(String property) {
                return "id".equals(property) ? id : "name".equals(property) ? name
                        : "email".equals(property) ? email : null;
            }
        };
    }

    /** Test hook: no Facebook user is signed in any more (the default). */
    public static void signOutForTest() {
        account = null;
    }

    /**
     * Logs the signed-in user in: the session opens with a new access token and that user is
     * returned. With nobody signed in the log-in fails and null is returned.
     */
    public GraphUser openForRead() {
        if (account == null) {
            setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("Log in attempt aborted."));
            return null;
        }
        accessToken = UUID.randomUUID().toString();
        setState(SessionState.OPENED, null);
        return account;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void closeAndClearTokenInformation() {
        accessToken = null;
        if (!isClosed()) {
            setState(SessionState.CLOSED, null);
        }
    }

    private void setState(SessionState newState, Exception exception) {
        state = newState;
        if (this == activeSession) {
            // Callbacks run at once on the calling thread, from a copy so that a callback may add
            // or remove callbacks; the SDK's Session posts them to a handler instead.
            for (StatusCallback callback : new ArrayList<>(activeCallbacks)) {
                callback.call(this, newState, exception);
            }
        }
    }
}
