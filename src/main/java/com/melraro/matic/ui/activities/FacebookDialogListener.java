/*
 * Receives Facebook dialog results that FacebookLoginActivity routes through
 * UiLifecycleHelper.onActivityResult, and only writes them to the debug log under the tag "TAG";
 * the result bundle is not read.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

class FacebookDialogListener implements FacebookDialog.Callback {

    final FacebookLoginActivity activity;

    FacebookDialogListener(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle bundle) {
        Log.d("TAG", "Success!");
    }

    @Override
    public void onError(FacebookDialog.PendingCall pendingCall, Exception exception,
                        Bundle bundle) {
        Log.d("TAG", String.format("Error: %s", exception.toString()));
    }
};
