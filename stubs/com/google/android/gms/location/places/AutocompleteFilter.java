// Stand-in for com.google.android.gms.location.places.AutocompleteFilter of Google Play services.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
