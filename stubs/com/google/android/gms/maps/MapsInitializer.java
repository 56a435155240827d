// Stand-in for com.google.android.gms.maps.MapsInitializer of Google Play services: nothing to load.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    /** Returns ConnectionResult.SUCCESS (0). */
    public static int initialize(Context context) {
        return 0;
    }
}
