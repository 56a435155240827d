// Stand-in for com.crashlytics.android.core.CrashlyticsCore of Crashlytics: records nothing.
package com.crashlytics.android.core;

public final class CrashlyticsCore {
    public void log(String message) {
    }

    public void setString(String key, String value) {
    }

    public void setBool(String key, boolean value) {
    }
}
