// Stand-in for AutocompletePredictionBuffer of Google Play services under its shortened name c_2.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final Status status;
    private final List<b_2> predictions;

    c_2(Status status, List<b_2> predictions) {
        this.status = status;
        this.predictions = new ArrayList<>(predictions);
    }

    /** getStatus. */
    public Status a() {
        return status;
    }

    /** getCount. */
    public int b() {
        return predictions.size();
    }

    public b_2 get(int index) {
        return predictions.get(index);
    }

    /** release. */
    public void d_() {
        predictions.clear();
    }
}
