/*
 * Binds the views of CancelDialogFragment's cancel layout into its fields and sends clicks to
 * viewClicked. The three holder rows and the back and confirm buttons each get a debouncing click
 * listener that calls target.viewClicked with the clicked view, so all option and button handling
 * stays in that one method. Every view is looked up with findRequiredView, so a layout missing any
 * of these ids fails during inject instead of leaving a null field. reset nulls the eleven bound
 * fields so the fragment keeps no views after its view is gone.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class CancelDialogFragment$$ViewInjector {
  public static void inject(Finder finder, final com.melraro.matic.ui.fragments.CancelDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check1, "field 'mCheck1'");
    target.mCheck1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.check2, "field 'mCheck2'");
    target.mCheck2 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.check3, "field 'mCheck3'");
    target.mCheck3 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.name1, "field 'mName1'");
    target.mName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.name2, "field 'mName2'");
    target.mName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.name3, "field 'mName3'");
    target.mName3 = (TextView) view;
    // holder1 is stored as mHolder1 and also given a listener. The fragment calls viewClicked on
    // these holders itself in onCreateView to set the starting choice.
    view = finder.findRequiredView(source, R.id.holder1, "field 'mHolder1' and method 'viewClicked'");
    target.mHolder1 = (LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.viewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.holder2, "field 'mHolder2' and method 'viewClicked'");
    target.mHolder2 = (LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.viewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.holder3, "field 'mHolder3' and method 'viewClicked'");
    target.mHolder3 = (LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.viewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.separator1, "field 'mSeparator1'");
    target.mSeparator1 = view;
    view = finder.findRequiredView(source, R.id.separator2, "field 'mSeparator2'");
    target.mSeparator2 = view;
    // back and confirm only get listeners and are not stored in fields, so reset has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.back, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.viewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.viewClicked(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set during inject stay on their views.
   */
  public static void reset(com.melraro.matic.ui.fragments.CancelDialogFragment target) {
    target.mCheck1 = null;
    target.mCheck2 = null;
    target.mCheck3 = null;
    target.mName1 = null;
    target.mName2 = null;
    target.mName3 = null;
    target.mHolder1 = null;
    target.mHolder2 = null;
    target.mHolder3 = null;
    target.mSeparator1 = null;
    target.mSeparator2 = null;
  }
}
