// Stand-in for com.google.android.gms.common.data.DataBufferUtils of Google Play services.
package com.google.android.gms.common.data;

import com.google.android.gms.location.places.b_2;

import java.util.ArrayList;

public final class DataBufferUtils {
    /** Copies the predictions out, then releases the buffer. */
    public static ArrayList<b_2> freezeAndClose(com.google.android.gms.location.places.c_2 buffer) {
        ArrayList<b_2> list = new ArrayList<>();
        for (int i = 0; i < buffer.b(); i++) {
            list.add(buffer.get(i));
        }
        buffer.d_();
        return list;
    }
}
