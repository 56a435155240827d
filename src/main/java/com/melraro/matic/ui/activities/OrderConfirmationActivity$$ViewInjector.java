/*
 * Binds the order confirmation screen's views to the activity's fields and sends taps on four
 * views to its viewClicked handler. inject looks up each view by id in source through the finder,
 * which throws with the given description if a view is absent. reset sets the same fields back to
 * null.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class OrderConfirmationActivity$$ViewInjector {
  /**
   * Must run after the layout is set, because every lookup needs the views to exist. All four
   * click targets call the same viewClicked, which tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.OrderConfirmationActivity target, Object source) {
    View view;
    target.mAddress = (TextView) finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mServiceName = (TextView) finder.findRequiredView(source, R.id.serviceName, "field 'mServiceName'");
    target.mTotalAmount = (TextView) finder.findRequiredView(source, R.id.totalAmount, "field 'mTotalAmount'");
    target.mAdditionalServicesHolder = (LinearLayout) finder.findRequiredView(source, R.id.additionalServicesHolder, "field 'mAdditionalServicesHolder'");
    target.mTimesHolder = (LinearLayout) finder.findRequiredView(source, R.id.timesHolder, "field 'mTimesHolder'");
    target.mNextHolder = (LinearLayout) finder.findRequiredView(source, R.id.nextHolder, "field 'mNextHolder'");
    // The next button is both stored in a field and given a listener. The three edit views that
    // follow only get listeners and are not kept in fields.
    view = finder.findRequiredView(source, R.id.next, "field 'mNextButton' and method 'viewClicked'");
    target.mNextButton = (Button) view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back,
    // so a fast double tap calls viewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editInfo, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editService, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editTime, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
  }

  /**
   * Clears only the seven view fields; the listeners set in inject stay attached to their views.
   */
  public static void reset(com.melraro.matic.ui.activities.OrderConfirmationActivity target) {
    target.mAddress = null;
    target.mServiceName = null;
    target.mTotalAmount = null;
    target.mAdditionalServicesHolder = null;
    target.mTimesHolder = null;
    target.mNextHolder = null;
    target.mNextButton = null;
  }
}
