// Stand-in for appcompat's ActionBarActivity under its shortened name android.support.v7.a.e_2.
// The action bar is the framework one of the activity's window (null when the theme has none).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    /** getSupportActionBar */
    public ActionBar g() {
        if (supportActionBar == null && getActionBar() != null)
            supportActionBar = new ActionBar(getActionBar());
        return supportActionBar;
    }
}
