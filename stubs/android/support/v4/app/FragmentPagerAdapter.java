// Stand-in for the support library's android.support.v4.app.FragmentPagerAdapter. Each page is a
// fragment that the framework FragmentManager adds into the pager, found again by its tag when the
// pager is given an adapter anew.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment page = manager.fm.findFragmentByTag(tag);
        if (page == null) {
            page = getItem(position);
            manager.fm.beginTransaction().add(container.getId(), page, tag).commitNowAllowingStateLoss();
        }
        return page;
    }

    public boolean isViewFromObject(View view, Object page) {
        return ((android.app.Fragment) page).getView() == view;
    }
}
