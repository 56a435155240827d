// Stand-in for AutocompletePrediction of Google Play services under its shortened name b_2.
// The given style marks where the query matched.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public class b_2 {
    private final Place place;
    private final String query;

    b_2(Place place, String query) {
        this.place = place;
        this.query = query;
    }

    public String getPlaceId() {
        return place.id;
    }

    /** getFullText. */
    public CharSequence a(CharacterStyle matchStyle) {
        return styled(place.name + ", " + place.address, matchStyle);
    }

    /** getPrimaryText. */
    public CharSequence b(CharacterStyle matchStyle) {
        return styled(place.name, matchStyle);
    }

    /** getSecondaryText. */
    public CharSequence c(CharacterStyle matchStyle) {
        return styled(place.address, matchStyle);
    }

    private CharSequence styled(String text, CharacterStyle matchStyle) {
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
