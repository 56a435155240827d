/*
 * Binds the seven view fields of a BookingsAdapter.ViewHolder to views found by id in the given
 * source, and clears them again on reset.
 */
package com.melraro.matic.ui.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class BookingsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose text argument names the field in the error
   * raised when that view is absent from the source.
   */
  public static void inject(Finder finder, final BookingsAdapter.ViewHolder target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.amount = (TextView) finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.cancel = (Button) finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.edit = (Button) finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.serviceImage = (ImageView) finder.findRequiredView(source, R.id.serviceImage, "field 'serviceImage'");
    target.daysHolder = (LinearLayout) finder.findRequiredView(source, R.id.daysHolder, "field 'daysHolder'");
  }

  /**
   * Nulls every field that inject sets, so the holder no longer references those views.
   */
  public static void reset(BookingsAdapter.ViewHolder target) {
    target.title = null;
    target.time = null;
    target.amount = null;
    target.cancel = null;
    target.edit = null;
    target.serviceImage = null;
    target.daysHolder = null;
  }
}
