// Stand-in for the support library's FragmentManager under its shortened name android.support.v4.app.ac.
// Wraps the framework android.app.FragmentManager of the activity.
package android.support.v4.app;

import android.app.FragmentManager;

public class ac {
    final FragmentManager fm;

    ac(FragmentManager fm) {
        this.fm = fm;
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) fm.findFragmentById(id);
    }

    /** findFragmentById */
    public Fragment a(int id) {
        return findFragmentById(id);
    }
}
