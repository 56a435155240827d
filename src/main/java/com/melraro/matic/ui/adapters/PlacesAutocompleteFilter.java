package com.melraro.matic.ui.adapters;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Runs the autocomplete query for PlacesAutocompleteAdapter and stores the result into the
 * adapter's predictions when it is published.
 */
class PlacesAutocompleteFilter extends Filter{

    final PlacesAutocompleteAdapter adapter;

    PlacesAutocompleteFilter(PlacesAutocompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Predictions are turned into text through getFullText(null). Other values fall back to the default
        // conversion.
        return resultValue instanceof com.google.android.gms.location.places.AutocompletePrediction
                ? ((com.google.android.gms.location.places.AutocompletePrediction) resultValue)
                .getFullText(null) : super.convertResultToString(resultValue);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Skip the autocomplete query if no constraints are given.
        if (constraint != null) {
            // A failed query gives null, which clears earlier rows once published. A null
            // constraint leaves them untouched.
            ArrayList<com.google.android.gms.location.places.AutocompletePrediction> predictions = adapter.fetchPredictions(constraint);
            if(predictions != null) {
                results.values = predictions;
                results
                        .count = predictions
                        .size();
            }
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The list is replaced here, on the main thread, where the adapter reads it.
        if (constraint != null)
            adapter.predictions = (ArrayList<com.google.android.gms.location.places.AutocompletePrediction>) results.values;
        // Zero results, including a failed query, invalidate the data set instead of only
        // reporting a change.
        if(results != null && results.count > 0)
            adapter.notifyDataSetChanged();
        else
            adapter.notifyDataSetInvalidated();
    }
}
