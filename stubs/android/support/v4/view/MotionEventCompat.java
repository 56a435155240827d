// Stand-in for the support library's android.support.v4.view.MotionEventCompat.
package android.support.v4.view;

import android.view.MotionEvent;

public class MotionEventCompat {
    /** getActionMasked */
    public static int a(MotionEvent event) {
        return event.getActionMasked();
    }
}
