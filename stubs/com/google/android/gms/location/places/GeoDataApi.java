// Stand-in for com.google.android.gms.location.places.GeoDataApi of Google Play services.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeoDataApi {
    /** The places the server knows: only those a test gave (Places.addPlaceForTest). */
    final List<Place> places = new ArrayList<>();

    GeoDataApi() {
    }

    /**
     * The known places whose name or address holds the query, ignoring
     * case (the bounds only bias the order on the real server).
     */
    public synchronized PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        // The filter is ignored here; the real API keeps only predictions of the place types it
        // names.
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : places) {
            if (place.name.toLowerCase(Locale.ROOT).contains(lowerQuery)
                    || place.address.toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                predictions.add(new AutocompletePrediction(place, lowerQuery));
            }
        }
        return new PendingResult<>(new AutocompletePredictionBuffer(new Status(0, null), predictions));
    }

    public synchronized PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client,
                                                                String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String placeId : placeIds) {
            Place match = null;
            for (Place place : places) {
                if (place.id.equals(placeId)) {
                    match = place;
                }
            }
            if (match == null) {
                return new PendingResult<>(new PlaceBuffer(new Status(9011, "NOT_FOUND " + placeId), found));
            }
            found.add(match);
        }
        return new PendingResult<>(new PlaceBuffer(new Status(0, null), found));
    }
}
