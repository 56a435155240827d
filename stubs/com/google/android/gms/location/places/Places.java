// Stand-in for com.google.android.gms.location.places.Places of Google Play services. The places
// server knows no place unless a test adds one with addPlaceForTest.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.maps.model.LatLng;

public class Places {
    public static final Api GEO_DATA_API = new Api();
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    /** Test hook: the places server knows this place from now on. */
    public static void addPlaceForTest(String id, String name, String address, LatLng latLng) {
        synchronized (GeoDataApi) {
            GeoDataApi.places.add(new Place(id, name, address, latLng));
        }
    }

    /** Test hook: the places server forgets every place (the default). */
    public static void clearPlacesForTest() {
        synchronized (GeoDataApi) {
            GeoDataApi.places.clear();
        }
    }
}
