/*
 * Finds IntroductionActivity's pager and page indicator by id and casts them to their field types
 * when inject runs; reset sets both fields back to null.
 */
package com.melraro.matic.ui.activities;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroductionActivity$$ViewInjector {
  public static void inject(Finder finder, final com.melraro.matic.ui.activities.IntroductionActivity target, Object source) {
    target.mPager = (ViewPager) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mIndicator = (CirclePageIndicator) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
  }

  public static void reset(com.melraro.matic.ui.activities.IntroductionActivity target) {
    target.mPager = null;
    target.mIndicator = null;
  }
}
