/*
 * Shows a swipeable introduction: the pager gets an IntroPagerAdapter and the circle indicator
 * follows it.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.ui.adapters.IntroPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroductionActivity extends BaseActivity {

    @InjectView(R.id.pager)
    ViewPager mPager;

    @InjectView(R.id.indicator)
    CirclePageIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        ButterKnife.inject(this);
        IntroPagerAdapter adapter = new IntroPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        // setViewPager requires the pager to have an adapter already, so this call must stay after
        // setAdapter.
        mIndicator.setViewPager(mPager);
    }
}
