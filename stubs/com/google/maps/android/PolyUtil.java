// Stand-in for com.google.maps.android.PolyUtil of android-maps-utils: the point-in-polygon test
// (containsLocation), done planar on latitude/longitude by ray casting for both values of geodesic.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class PolyUtil {
    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng p = polygon.get(i);
            LatLng q = polygon.get(j);
            if ((p.latitude > point.latitude) != (q.latitude > point.latitude)
                    && point.longitude < (q.longitude - p.longitude)
                    * (point.latitude - p.latitude) / (q.latitude - p.latitude) + p.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
