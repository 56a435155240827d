// Stand-in for the support library's android.support.v4.app.FragmentManager.
// Wraps the framework android.app.FragmentManager of the activity.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager fm;

    FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) fm.findFragmentById(id);
    }
}
