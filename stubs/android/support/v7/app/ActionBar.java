// Stand-in for appcompat's android.support.v7.app.ActionBar.
// Hands each call to the activity's framework android.app.ActionBar.
package android.support.v7.app;

import android.view.View;
import android.view.ViewGroup;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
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
        bar.setCustomView(view, new android.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
