/*
 * Binds the help screen's five views into HelpActivity and sends taps on the FAQ row and the phone
 * view to two listener classes. The phone view is looked up only to attach its listener and is
 * never stored. So reset clears just the five fields and leaves the listeners in place, and any
 * missing id makes inject throw with the field or method named.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class HelpActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.HelpActivity target, Object source)
  {
    target.mTitle1 = ((android.widget.TextView)finder.findRequiredView(source, R.id.title1, "field 'mTitle1'"));
    target.mTitle2 = ((android.widget.TextView)finder.findRequiredView(source, R.id.title2, "field 'mTitle2'"));
    target.mChat = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.chat, "field 'mChat'"));
    View selectedView = finder.findRequiredView(source, R.id.faq, "field 'mFaq' and method 'viewClicked'");
    target.mFaq = ((android.widget.LinearLayout)selectedView);
    selectedView.setOnClickListener(new HelpClickListener(target));
    target.mCallUs = ((android.widget.TextView)finder.findRequiredView(source, R.id.callUs, "field 'mCallUs'"));
    finder.findRequiredView(source, R.id.phone, "method 'viewClicked'").setOnClickListener(new HelpLinkClickListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.HelpActivity target)
  {
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mChat = null;
    target.mFaq = null;
    target.mCallUs = null;
  }
}
