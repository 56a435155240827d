// Stand-in for uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper of the Calligraphy font library.
// The app names no font, so the wrapper only hands on to the given context.
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;

public class CalligraphyContextWrapper {
    public static ContextWrapper wrap(Context base) {
        return new ContextWrapper(base);
    }
}
