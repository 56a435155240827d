// Stand-in for the support library's MotionEventCompat under its shortened name android.support.v4.view.ba.
package android.support.v4.view;

import android.view.MotionEvent;

public class ba {
    /** getActionMasked */
    public static int a(MotionEvent event) {
        return event.getActionMasked();
    }
}
