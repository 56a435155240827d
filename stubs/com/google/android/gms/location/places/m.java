// Stand-in for Places of Google Play services under its shortened name m (see Places).
package com.google.android.gms.location.places;

public class m {
    /** GeoDataApi. */
    public static final GeoDataApi e = Places.GeoDataApi;
}
