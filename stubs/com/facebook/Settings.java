// Stand-in for com.facebook.Settings of the Facebook Android SDK 3 (not served for this build).
package com.facebook;

public final class Settings {
    private static boolean platformCompatibilityEnabled;

    public static void setPlatformCompatibilityEnabled(boolean enabled) {
        platformCompatibilityEnabled = enabled;
    }
}
