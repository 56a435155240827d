/*
 * Supplies one TextFragment for each entry in the intro_titles string array. The array is read
 * once in the constructor, and the page count is its length, so the count always matches the
 * titles. getItem(position) shows titles[position].
 */
package com.melraro.matic.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melraro.matic.R;
import com.melraro.matic.ui.fragments.TextFragment;

public class IntroTitlesPagerAdapter extends FragmentPagerAdapter {

    String[] titles;

    public IntroTitlesPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        titles = context.getResources().getStringArray(R.array.intro_titles);
    }

    @Override
    public Fragment getItem(int position) {
        return TextFragment.newInstance(titles[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
