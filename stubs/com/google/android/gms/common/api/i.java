// Stand-in for GoogleApiClient of Google Play services under its shortened name i (GoogleApiClient
// extends it). Connecting needs no server here, so it succeeds at once.
package com.google.android.gms.common.api;

public class i {
    private boolean connected;

    /** connect. */
    public void b() {
        connected = true;
    }

    /** disconnect. */
    public void c() {
        connected = false;
    }

    /** isConnected. */
    public boolean d() {
        return connected;
    }
}
