// Stand-in for the context wrapper of a font library (obfuscated f.a.a.a, served under no such name).
// The app names no font, so the wrapper only hands on to the given context.
package f.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;

public class c_2 {
    public static ContextWrapper a(Context base) {
        return new ContextWrapper(base);
    }
}
