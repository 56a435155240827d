// Stand-in for com.facebook.SessionState of the Facebook Android SDK 3 (not served for this build).
package com.facebook;

public enum SessionState {
    CREATED, OPENED, CLOSED_LOGIN_FAILED, CLOSED
}
