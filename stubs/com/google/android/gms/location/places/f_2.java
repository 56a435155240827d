// Stand-in for a Google Play services places type under its shortened name f_2: here the base of PlaceBuffer.
package com.google.android.gms.location.places;

public abstract class f_2 {
}
