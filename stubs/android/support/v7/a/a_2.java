// Stand-in for the appcompat ActionBar under its shortened name android.support.v7.a.a_2.
// Hands each call to the activity's framework android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayOptions */
    public void a(int options) {
        bar.setDisplayOptions(options);
    }

    /** setDisplayShowHomeEnabled */
    public void a(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** setDisplayShowTitleEnabled */
    public void b(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    /** setDisplayShowCustomEnabled */
    public void c(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }

    /** setCustomView, filling the bar */
    public void a(View view) {
        bar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
