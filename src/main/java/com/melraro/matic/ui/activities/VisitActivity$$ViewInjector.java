/*
 * Binds the visit screen's views to its fields in one pass, casting each view found by id to its
 * field type. The call and cancel buttons each get a debounced listener that calls onViewClicked,
 * which tells them apart by view id. reset nulls every bound field and leaves the listeners in
 * place.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melraro.matic.R;

public class VisitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.VisitActivity target, Object source) {
    View view;
    // Each lookup fails if the layout lacks the id, and the quoted text names the missing field or
    // method.
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.day_of_week, "field 'mDayTextView'");
    target.mDayTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time_frame, "field 'mTimeFrameTextView'");
    target.mTimeFrameTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.duration, "field 'mDurationTextView'");
    target.mDurationTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cost, "field 'mCostTextView'");
    target.mCostTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.progress_time, "field 'mVisitProgressView'");
    // The layout must use a CircleProgressView from the circleprogress library for this cast to
    // succeed.
    target.mVisitProgressView = (at.grabner.circleprogress.CircleProgressView) view;
    // The call button is bound both as a field and as a click source.
    view = finder.findRequiredView(source, R.id.button_call, "field 'mCallButton' and method 'onViewClicked'");
    target.mCallButton = (android.widget.Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The cancel button forwards to the same onViewClicked as the call button, so that method must
    // switch on the view id.
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'mCancelButton' and method 'onViewClicked'");
    target.mCancelButton = (android.widget.Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textview_service_provider_status, "field 'mServiceProviderStatusTextView'");
    target.mServiceProviderStatusTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textview_work_status, "field 'mWorkStatusTextView'");
    target.mWorkStatusTextView = (android.widget.TextView) view;
  }

  /**
   * Only the fields are cleared; the listeners set in inject remain on the views.
   */
  public static void reset(com.melraro.matic.ui.activities.VisitActivity target) {
    target.mAddress = null;
    target.mDayTextView = null;
    target.mTimeFrameTextView = null;
    target.mDurationTextView = null;
    target.mCostTextView = null;
    target.mVisitProgressView = null;
    target.mCallButton = null;
    target.mCancelButton = null;
    target.mServiceProviderStatusTextView = null;
    target.mWorkStatusTextView = null;
  }
}
