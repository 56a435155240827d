/*
 * Binds the layout views of a TimeActivity to its fields and connects two buttons to its click
 * handler. inject looks up each view by id through the Finder, which fails on any required view
 * that is missing, and reset clears the same seven fields. The label strings passed to
 * findRequiredView name the target field or method for the Finder's error message. The next and
 * add-time buttons both go to viewClicked, which tells them apart by view id. Each is wrapped in a
 * DebouncingOnClickListener so that rapid repeat taps are ignored.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelVerticalView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melraro.matic.R;

public class TimeActivity$$ViewInjector
{
	/**
	 * Must run after the activity's content view is set, because every lookup searches source for
	 * the ids; through ButterKnife.inject(this) the source is the activity itself.
	 */
	public static void inject(ButterKnife.Finder finder, final TimeActivity activity, Object source)
	{
		activity.mDayWheelPicker = ((WheelVerticalView)finder.findRequiredView(source, R.id.wheel_day_picker, "field 'mDayWheelPicker'"));
		activity.mHourWheelPicker = ((WheelVerticalView)finder.findRequiredView(source, R.id.wheel_hour_picker, "field 'mHourWheelPicker'"));
		activity.mAMPMWheelPicker = ((WheelVerticalView)finder.findRequiredView(source, R.id.wheel_ampm_picker, "field 'mAMPMWheelPicker'"));
		activity.mNoTimeAddedTextView = ((TextView)finder.findRequiredView(source, R.id.textview_no_time_added, "field 'mNoTimeAddedTextView'"));
		activity.mRecurringDaysHolder = ((LinearLayout)finder.findRequiredView(source, R.id.recurringDaysHolder, "field 'mRecurringDaysHolder'"));
		activity.mOtherJobsTimesBigHolder = ((LinearLayout)finder.findRequiredView(source, R.id.otherJobsTimesBigHolder, "field 'mOtherJobsTimesBigHolder'"));
		activity.mOtherJobsTimesHolder = ((LinearLayout)finder.findRequiredView(source, R.id.otherJobsTimesHolder, "field 'mOtherJobsTimesHolder'"));
		finder.findRequiredView(source, R.id.next, "method 'viewClicked'").setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				activity.viewClicked(view);
			}
		});
		finder.findRequiredView(source, R.id.button_add_time, "method 'viewClicked'").setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View view)
			{
				activity.viewClicked(view);
			}
		});
	}

	/**
	 * Clears only the seven view fields; the click listeners set in inject stay on the views.
	 */
	public static void reset(TimeActivity activity)
	{
		activity.mDayWheelPicker = null;
		activity.mHourWheelPicker = null;
		activity.mAMPMWheelPicker = null;
		activity.mNoTimeAddedTextView = null;
		activity.mRecurringDaysHolder = null;
		activity.mOtherJobsTimesBigHolder = null;
		activity.mOtherJobsTimesHolder = null;
	}
}
