// Stand-in for the Localytics static facade (shortened name ao): records and uploads nothing.
package com.localytics.android;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public final class ao {
    /** upload. */
    public static void a() {
    }

    /** setInAppMessageDisplayActivity. */
    public static void a(Activity activity) {
    }

    /** tagEvent. */
    public static void a(String event) {
    }

    /** tagEvent with attributes. */
    public static void a(String event, Map<String, String> attributes) {
    }

    /** openSession. */
    public static void b() {
    }

    /** tagScreen. */
    public static void b(String screen) {
    }

    /** closeSession. */
    public static void c() {
    }

    /** clearInAppMessageDisplayActivity. */
    public static void d() {
    }

    /** handleTestMode. */
    public static void d(Intent intent) {
    }

    /** dismissCurrentInAppMessage. */
    public static void e() {
    }
}
