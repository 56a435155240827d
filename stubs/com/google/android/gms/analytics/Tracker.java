// Stand-in for the Tracker of Google Play services analytics: records nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    /** setScreenName. */
    public void a(String screenName) {
    }

    /** send. */
    public void a(Map<String, String> hit) {
    }
}
