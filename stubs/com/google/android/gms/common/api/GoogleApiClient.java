// Stand-in for com.google.android.gms.common.api.GoogleApiClient of Google Play services.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient extends i {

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

        /** addApi: every API is at hand once connected. */
        public Builder a(Api api) {
            return this;
        }

        /** build. */
        public GoogleApiClient b() {
            return new GoogleApiClient();
        }
    }
}
