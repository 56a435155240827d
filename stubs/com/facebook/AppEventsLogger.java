// Stand-in for com.facebook.AppEventsLogger of the Facebook Android SDK 3: records nothing.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
