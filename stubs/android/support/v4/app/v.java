// Stand-in for the support library's FragmentActivity under its shortened name android.support.v4.app.v.
// The framework Activity hosts the fragments; its FragmentManager is handed out wrapped as ac.
package android.support.v4.app;

import android.app.Activity;

public class v extends Activity {
    private ac fragments;

    public ac getSupportFragmentManager() {
        if (fragments == null)
            fragments = new ac(getFragmentManager());
        return fragments;
    }

    /** getSupportFragmentManager */
    public ac f() {
        return getSupportFragmentManager();
    }
}
