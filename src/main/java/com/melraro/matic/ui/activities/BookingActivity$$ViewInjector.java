/*
 * Binds BookingActivity's scroll view, additional-services container and hour picker from a view
 * source, and sends clicks on the next button to viewClicked. inject must run before the activity
 * touches those three fields. reset clears the fields again but leaves the click listener attached
 * to the button.
 */
package com.melraro.matic.ui.activities;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.aigestudio.wheelpicker.view.WheelStraightPicker;
import com.melraro.matic.R;

public class BookingActivity$$ViewInjector {
    public static void inject(Finder finder, final com.melraro.matic.ui.activities.BookingActivity target, Object source) {
        target.mScrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mAdditionalServicesHolder = (LinearLayout) finder.findRequiredView(source, R.id.additionalServicesHolder, "field 'mAdditionalServicesHolder'");
        target.mHourPicker = (WheelStraightPicker) finder.findRequiredView(source, R.id.hourPicker, "field 'mHourPicker'");
        // A debouncing listener is used so that a quick double tap on next calls viewClicked only
        // once.
        finder.findRequiredView(source, R.id.next, "method 'viewClicked'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.viewClicked(p0);
                    }
                });
    }

    public static void reset(com.melraro.matic.ui.activities.BookingActivity target) {
        target.mScrollView = null;
        target.mAdditionalServicesHolder = null;
        target.mHourPicker = null;
    }
}
