/*
 * Looks up HomeActivity's views by id, stores them in its fields and attaches a separate click
 * listener object to each clickable view, each listener holding the activity. findRequiredView
 * fails when an id is missing, and the message string names the field or method affected. The book
 * button and the drawer icon get listeners only, without fields. reset nulls the fields but leaves
 * the listeners on the views.
 */
package com.melraro.matic.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeActivity$$ViewInjector {
  public static void inject(Finder finder, final com.melraro.matic.ui.activities.HomeActivity target, Object source) {
    // Each view is cast to the field's declared type, so a layout whose view has another class
    // fails here with a ClassCastException.
    target.mIntroViewPager = (ViewPager) finder.findRequiredView(source, R.id.pager_intro, "field 'mIntroViewPager'");
    target.mIndicator = (CirclePageIndicator) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mImageView = (ImageView) finder.findRequiredView(source, R.id.imageView2, "field 'mImageView'");
    View view;
    view = finder.findRequiredView(source, R.id.calendarIcon, "field 'mCalendarIcon' and method 'viewClicked'");
    target.mCalendarIcon = (ImageView) view;
    view.setOnClickListener(
      new HomeClickListener(target));
    target.mButtonLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_buttons, "field 'mButtonLayout'");
    // This listener can later be replaced, because HomeActivity.showNextCleaning sets its own
    // listener on the same layout.
    view = finder.findRequiredView(source, R.id.layout_next_cleaning, "field 'mNextCleaningLayout' and method 'viewClicked'");
    target.mNextCleaningLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new HomeNextCleaningClickListener(target));
    target.mNextCleaningOnTextView = (TextView) finder.findRequiredView(source, R.id.textview_next_cleaning_on, "field 'mNextCleaningOnTextView'");
    target.mDescriptionsLayout = (ViewGroup) finder.findRequiredView(source, R.id.layout_descriptions_pager, "field 'mDescriptionsLayout'");
    view = finder.findRequiredView(source, R.id.login, "field 'mLoginButton' and method 'viewClicked'");
    target.mLoginButton = view;
    view.setOnClickListener(
      new HomeLoginClickListener(target));
    view = finder.findRequiredView(source, R.id.button_book_a_cleaning, "method 'viewClicked'");
    view.setOnClickListener(
      new HomeBookClickListener(target));
    view = finder.findRequiredView(source, R.id.drawerIcon, "method 'viewClicked'");
    view.setOnClickListener(
      new HomeDrawerClickListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.HomeActivity target) {
    target.mIntroViewPager = null;
    target.mIndicator = null;
    target.mImageView = null;
    target.mCalendarIcon = null;
    target.mButtonLayout = null;
    target.mNextCleaningLayout = null;
    target.mNextCleaningOnTextView = null;
    target.mDescriptionsLayout = null;
    target.mLoginButton = null;
  }
}
