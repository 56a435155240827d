// Stand-in for com.google.android.gms.common.api.GoogleApiClient of Google Play services.
// Connecting needs no server here, so it succeeds at once.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private boolean connected;

    public void connect() {
        // Connected at once; the real client connects in the background and reports through its
        // callbacks.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /** The caller connects and disconnects the client itself; a connection never fails here. */
        public Builder enableAutoManage(Activity activity, int clientId,
                                        OnConnectionFailedListener listener) {
            return this;
        }

        /** Every API is at hand once connected. */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
