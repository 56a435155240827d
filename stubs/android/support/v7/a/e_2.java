// Stand-in for appcompat's ActionBarActivity under its shortened name android.support.v7.a.e_2.
// The action bar is the framework one of the activity's window (null when the theme has none).
package android.support.v7.a;

import android.support.v4.app.v;

public class e_2 extends v {
    private a_2 supportActionBar;

    /** getSupportActionBar */
    public a_2 g() {
        if (supportActionBar == null && getActionBar() != null)
            supportActionBar = new a_2(getActionBar());
        return supportActionBar;
    }
}
