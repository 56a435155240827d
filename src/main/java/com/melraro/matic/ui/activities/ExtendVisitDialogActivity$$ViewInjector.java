/*
 * Attaches separate click listeners to the back and confirm buttons of the extend-visit dialog.
 * inject throws if either id is missing, and with no view fields bound, reset has nothing to
 * clear.
 */
package com.melraro.matic.ui.activities;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class ExtendVisitDialogActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, com.melraro.matic.ui.activities.ExtendVisitDialogActivity target, Object source)
  {
    finder.findRequiredView(source, R.id.back, "method 'viewClicked'").setOnClickListener(new ExtendVisitClickListener(target));

    finder.findRequiredView(source, R.id.confirm, "method 'viewClicked'").setOnClickListener(new ExtendVisitDialogClickListener(target));
  }

  public static void reset(com.melraro.matic.ui.activities.ExtendVisitDialogActivity target)
  {
  }
}
