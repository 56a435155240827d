// Stand-in for HitBuilders.ScreenViewBuilder of Google Play services analytics (shortened name r).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class r {
    /** build(): the parameters of a screen-view hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
