// Stand-in for the support library's android.support.v4.app.FragmentActivity.
// The framework Activity hosts the fragments; its FragmentManager is handed out wrapped as FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null)
            fragments = new FragmentManager(getFragmentManager());
        return fragments;
    }
}
