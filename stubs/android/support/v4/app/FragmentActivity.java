// Stand-in for the support library's FragmentActivity under its shortened name android.support.v4.app.v.
// The framework Activity hosts the fragments; its FragmentManager is handed out wrapped as ac.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null)
            fragments = new FragmentManager(getFragmentManager());
        return fragments;
    }

    /** getSupportFragmentManager */
    public FragmentManager f() {
        return getSupportFragmentManager();
    }
}
