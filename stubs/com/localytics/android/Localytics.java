// Stand-in for com.localytics.android.Localytics, the static facade of Localytics: records and uploads nothing.
package com.localytics.android;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public final class Localytics {
    public static void upload() {
    }

    public static void setInAppMessageDisplayActivity(Activity activity) {
    }

    public static void tagEvent(String event) {
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
    }

    public static void openSession() {
    }

    public static void tagScreen(String screen) {
    }

    public static void closeSession() {
    }

    public static void clearInAppMessageDisplayActivity() {
    }

    public static void handleTestMode(Intent intent) {
    }

    public static void dismissCurrentInAppMessage() {
    }
}
