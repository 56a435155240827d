/*
 * Fills the cost holder's hours, currency, amount and hourly rate text views and its next button
 * from a view tree, each looked up by resource id; a missing view makes inject fail with that
 * field's name in the message. reset clears all five fields so the holder releases those views.
 */
package com.melraro.matic.ui.views;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class CostAndNextButtonViewHolder$$ViewInjector {
  public static void inject(Finder finder, final CostAndNextButtonViewHolder target, Object source) {
    target.mTotalHoursTextView = (TextView) finder.findRequiredView(source, R.id.total_hours, "field 'mTotalHoursTextView'");
    target.mCurrencyTextView = (TextView) finder.findRequiredView(source, R.id.currency, "field 'mCurrencyTextView'");
    target.mAmountTextView = (TextView) finder.findRequiredView(source, R.id.amount, "field 'mAmountTextView'");
    target.mHourRateTextView = (TextView) finder.findRequiredView(source, R.id.hour_rate, "field 'mHourRateTextView'");
    target.mNextButton = (Button) finder.findRequiredView(source, R.id.next, "field 'mNextButton'");
  }

  public static void reset(CostAndNextButtonViewHolder target) {
    target.mTotalHoursTextView = null;
    target.mCurrencyTextView = null;
    target.mAmountTextView = null;
    target.mHourRateTextView = null;
    target.mNextButton = null;
  }
}
