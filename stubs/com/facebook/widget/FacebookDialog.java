// Stand-in for com.facebook.widget.FacebookDialog of the Facebook Android SDK 3 (not served for
// this build): only the result callback types, as no share dialog is ever opened.
package com.facebook.widget;

import android.os.Bundle;

public class FacebookDialog {

    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public static class PendingCall {
    }
}
