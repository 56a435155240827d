/*
 * Binds RateActivity's three rating bars, image, name text and comment box by id. It also sends
 * taps on the comment box and the rate button to viewClicked through debouncing listeners. reset
 * nulls the six fields but leaves the listeners on their views.
 */
package com.melraro.matic.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class RateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.RateActivity target, Object source) {
    View view;
    target.mServiceRate = (RatingBar) finder.findRequiredView(source, R.id.serviceRate, "field 'mServiceRate'");
    target.mCommunicationRate = (RatingBar) finder.findRequiredView(source, R.id.communicationRate, "field 'mCommunicationRate'");
    target.mPromptnessRate = (RatingBar) finder.findRequiredView(source, R.id.promptnessRate, "field 'mPromptnessRate'");
    target.mImage = (ImageView) finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mName = (TextView) finder.findRequiredView(source, R.id.name, "field 'mName'");
    // The comment box is stored in a field and also sends its taps to viewClicked, where
    // RateActivity shows the hide-keyboard action.
    view = finder.findRequiredView(source, R.id.comment, "field 'mComment' and method 'viewClicked'");
    target.mComment = (android.widget.EditText) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
    // The rate button is not kept in a field; only its click listener is set.
    view = finder.findRequiredView(source, R.id.rate, "method 'viewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewClicked(p0);
        }
      });
  }

  public static void reset(com.melraro.matic.ui.activities.RateActivity target) {
    target.mServiceRate = null;
    target.mCommunicationRate = null;
    target.mPromptnessRate = null;
    target.mImage = null;
    target.mName = null;
    target.mComment = null;
  }
}
