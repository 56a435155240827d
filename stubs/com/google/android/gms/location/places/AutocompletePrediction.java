// Stand-in for com.google.android.gms.location.places.AutocompletePrediction of Google Play services.
// The given style marks where the query matched.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public class AutocompletePrediction {
    private final Place place;
    private final String query;

    AutocompletePrediction(Place place, String query) {
        this.place = place;
        this.query = query;
    }

    public String getPlaceId() {
        return place.id;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return styled(place.name + ", " + place.address, matchStyle);
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return styled(place.name, matchStyle);
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return styled(place.address, matchStyle);
    }

    private CharSequence styled(String text, CharacterStyle matchStyle) {
        // Only the first occurrence of the query is styled; the real prediction styles every
        // substring the server reports as matched.
        int at = text.toLowerCase(Locale.ROOT).indexOf(query);
        if (matchStyle == null || query.isEmpty() || at < 0) {
            return text;
        }
        SpannableString styled = new SpannableString(text);
        styled.setSpan(CharacterStyle.wrap(matchStyle), at, at + query.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }
}
