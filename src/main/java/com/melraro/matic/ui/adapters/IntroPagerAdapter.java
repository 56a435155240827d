/*
 * Supplies the intro pager with one IntroductionFragment per page, built from four parallel
 * resource arrays indexed by page position.
 */
package com.melraro.matic.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melraro.matic.R;
import com.melraro.matic.ui.fragments.IntroductionFragment;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at 3, the length of each array below. getItem indexes all four arrays by position, so
     * a larger count would run past their ends. The arrays must keep the same length and the same
     * page order.
     */
    private int pageCount = 3;

    int [] icons = new int[]{R.drawable.intro1, R.drawable.intro2, R.drawable.intro3};
    int [] backgrounds = new int[]{R.drawable.intro_background1, R.drawable.intro_background2, R.drawable.intro_background3};
    int [] titleResIds = new int[]{R.string.introduction1, R.string.introduction2, R.string.introduction3};
    int [] descriptionResIds = new int[]{R.string.description1, R.string.description2, R.string.description3};

    public IntroPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return IntroductionFragment.newInstance(icons[position], backgrounds[position],
                titleResIds[position], descriptionResIds[position]);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
