/*
 * Holds one fixed map rectangle as a shared LatLngBounds constant. The first corner is south-west
 * and the second is north-east.
 */
package com.melraro.matic.core;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class ServiceAreaBounds
{
    public static final LatLngBounds serviceBounds = new LatLngBounds(new LatLng(24.678336, 55.255621),
            new LatLng(25.337428, 55.362376));
}
