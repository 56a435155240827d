// Stand-in for com.facebook.UiLifecycleHelper of the Facebook Android SDK 3 (not served for this
// build). While the activity is resumed its callback hears the active session's state changes.
// No token is cached and no log-in or dialog activity is started, so there is nothing to restore,
// save or take back from an activity result.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        if (callback != null && !Session.activeCallbacks.contains(callback)) {
            Session.activeCallbacks.add(callback);
        }
    }

    public void onPause() {
        Session.activeCallbacks.remove(callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data,
                                 FacebookDialog.Callback dialogCallback) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        Session.activeCallbacks.remove(callback);
    }
}
