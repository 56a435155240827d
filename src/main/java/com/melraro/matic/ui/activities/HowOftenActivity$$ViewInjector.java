/*
 * Attaches a click listener object to each of HowOftenActivity's three frequency views and its
 * next view, each listener holding the activity. reset has nothing to clear because no view is
 * stored in a field.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class HowOftenActivity$$ViewInjector {
  public static void inject(Finder finder, final com.melraro.matic.ui.activities.HowOftenActivity target, Object source) {
    View view;
    // findRequiredView fails here if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.every_week, "method 'viewClicked'");
    view.setOnClickListener(
      new HowOftenClickListener(target));
    view = finder.findRequiredView(source, R.id.every_2_week, "method 'viewClicked'");
    view.setOnClickListener(
      new HowOftenCheckListener(target));
    view = finder.findRequiredView(source, R.id.once, "method 'viewClicked'");
    view.setOnClickListener(
      new HowOftenOptionListener(target));
    view = finder.findRequiredView(source, R.id.next, "method 'viewClicked'");
    view.setOnClickListener(
      new HowOftenDoneListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.HowOftenActivity target) {
  }
}
