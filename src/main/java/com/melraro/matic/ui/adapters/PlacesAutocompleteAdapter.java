package com.melraro.matic.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * An adapter for Places Autocomplete query results. Queries are run by its filter
 * and the latest predictions are kept here.
 */
public class PlacesAutocompleteAdapter extends ArrayAdapter implements Filterable{

    /**
     * The bounds used for Places Autocomplete query requests.
     */
    private LatLngBounds bounds;
    /**
     * The autocomplete filter used to restrict queries to a specific set of place types.
     */
    private AutocompleteFilter placeFilter;
    /**
     * The client to connect to Google Play Services.
     */
    private com.google.android.gms.common.api.GoogleApiClient apiClient;
    /**
     * A bold span used to format prediction text.
     */
    private static final CharacterStyle boldStyle =
            new StyleSpan(Typeface.BOLD);
    /**
     * Current results returned by this adapter.
     */
    ArrayList<com.google.android.gms.location.places.AutocompletePrediction> predictions;

    /**
     * Initializes with the API client, the bounds and the autocomplete filter used for queries.
     *
     * @param context     the context
     * @param apiClient   the Google API client
     * @param bounds      the LatLngBounds passed with each query
     * @param filter      the autocomplete filter passed with each query
     */
    public PlacesAutocompleteAdapter(Context context, com.google.android.gms.common.api.GoogleApiClient apiClient,
                                     LatLngBounds bounds, AutocompleteFilter filter) {
        // The built-in two-line row supplies both text1 and text2, which getView fills.
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        this.apiClient = apiClient;
        this.bounds = bounds;
        this.placeFilter = filter;
    }

    /**
     * Returns the autocomplete prediction at the given position.
     *
     * @param position the position of the item
     * @return the autocomplete prediction at the given position
     */
    public com.google.android.gms.location.places.AutocompletePrediction getPrediction(int position) {
        // predictions stays null until a filter run stores a list, and position must be below
        // getCount().
        return predictions.get(position);
    }

    public int getCount() {
        // A null list, before any query or after a failed one, counts as empty, so the list shows
        // no rows.
        return predictions == null ? 0 : predictions.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter, but every one of them writes into this adapter's
        // predictions.
        Filter filter = new PlacesAutocompleteFilter(this);
        return filter;
    }

    public Object getItem(int position) {
        return getPrediction(position);
    }

    public View getView(int position, View
            convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row. Both text views are then overwritten with the
        // prediction's text, formatted with the shared bold span.
        View row = super.getView(position, convertView, parent);
        com.google.android.gms.location.places.AutocompletePrediction item = getPrediction(position);
        TextView textView1 = (TextView) row.findViewById(android.R.id.text1);
        TextView textView2 = (TextView) row.findViewById(android.R.id.text2);
        textView1.setText(item.getPrimaryText(boldStyle));
        textView2.setText(item.getSecondaryText(boldStyle));
        return row;
    }

    /**
     * Issues a request to the Places Geo Data Autocomplete API and returns a list containing
     * the results.
     *
     * @param constraint the string entered as the query
     * @return a list containing the results of the query, or null if the client is not
     * connected or the query failed
     */
    ArrayList<com.google.android.gms.location.places.AutocompletePrediction> fetchPredictions(CharSequence constraint){
        ArrayList resultList = null;
        // When apiClient.isConnected() is false, no request is sent and the method returns null.
        if (apiClient.isConnected()) {
            Log.i("places", "Starting autocomplete query for: " + constraint);
            // Submit the query to the autocomplete API and wait up to 60 seconds for the results.
            // This method should be called off the main thread.
            com.google.android.gms.location.places.AutocompletePredictionBuffer autocompletePrediction =
                    Places.GeoDataApi.getAutocompletePredictions(apiClient, constraint.toString(),
                            bounds, this.placeFilter).await(60L, TimeUnit.SECONDS);

            // Confirm that the query completed successfully, otherwise return null
            Status status = autocompletePrediction.getStatus();
            // On an unsuccessful status, release() is called on the result before returning null, so
            // the caller sees the same null as with no connection.
            if (!status.isSuccess()) {
                Toast.makeText(getContext(), "Error contacting API: " + status.toString(),
                        Toast.LENGTH_SHORT).show();
                Log.e("places", "Error getting autocomplete prediction API call: " + status.toString());

                autocompletePrediction.release();
                return null;
            }

            Log.i("places", "Query completed. Received " + autocompletePrediction.getCount()
                    + " predictions.");

            // Only this path yields a non-null list.
            resultList = com.google.android.gms.common.data.DataBufferUtils.freezeAndClose(autocompletePrediction);
        } else {
            Log.e("places", "Google API client is not connected for autocomplete query.");
        }
        return resultList;
    }
}
