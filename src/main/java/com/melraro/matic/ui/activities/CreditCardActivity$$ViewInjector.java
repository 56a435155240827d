/*
 * Binds the card-entry screen's views onto CreditCardActivity's fields and attaches its click
 * listeners. inject must run after the layout is set. reset clears only the five view fields and
 * leaves the listeners on the views.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class CreditCardActivity$$ViewInjector
{
  /**
   * Each findRequiredView call throws when source lacks the id, and the quoted text names the
   * field or method in the message. A layout missing any of these ids therefore fails here rather
   * than later through a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.CreditCardActivity target, Object source)
  {
    target.mCardNumberEditText = ((android.widget.EditText)finder.findRequiredView(source, R.id.edittext_card_number, "field 'mCardNumberEditText'"));
    target.mCvvEditText = ((android.widget.EditText)finder.findRequiredView(source, R.id.edittext_cvv, "field 'mCvvEditText'"));
    target.mCardExpiryEditText = ((android.widget.EditText)finder.findRequiredView(source, R.id.edittext_expiry, "field 'mCardExpiryEditText'"));
    View view = finder.findRequiredView(source, R.id.texview_first_four_digits_card_number, "field 'mFirstFourCardNumberDigitsTextView' and method 'viewClicked'");
    target.mFirstFourCardNumberDigitsTextView = ((android.widget.TextView)view);
    view.setOnClickListener(new CreditCardDigitsClickListener(target));
    target.mCVVLayout = ((android.widget.RelativeLayout)finder.findRequiredView(source, R.id.layout_valid_though_cvv, "field 'mCVVLayout'"));
    finder.findRequiredView(source, R.id.next, "method 'viewClicked'").setOnClickListener(new CreditCardNextClickListener(target));
    finder.findRequiredView(source, R.id.textview_scan_card, "method 'viewClicked'").setOnClickListener(new CreditCardScanClickListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.CreditCardActivity target)
  {
    target.mCardNumberEditText = null;
    target.mCvvEditText = null;
    target.mCardExpiryEditText = null;
    target.mFirstFourCardNumberDigitsTextView = null;
    target.mCVVLayout = null;
  }
}
