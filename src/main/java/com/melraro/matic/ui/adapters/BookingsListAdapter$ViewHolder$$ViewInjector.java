/*
 * ButterKnife view injector for BookingsListAdapter.ViewHolder. inject looks up four views by id
 * in source through the Finder and stores them in the holder; reset clears them again.
 */
package com.melraro.matic.ui.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

/**
 * Binds each holder field to its view by id. Each cast must match the view type in
 * list_item_booking2.
 */
public class BookingsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final BookingsListAdapter.ViewHolder target, Object source) {
    // findRequiredView fails, naming the quoted field, when the id is missing from the source. A
    // layout that lacks any of these views therefore fails at inject time instead of later on use.
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.cancel = (ImageView) finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.ico_location = (ImageView) finder.findRequiredView(source, R.id.ico_location, "field 'ico_location'");
    target.daysHolder = (LinearLayout) finder.findRequiredView(source, R.id.daysHolder, "field 'daysHolder'");
  }

  /**
   * Clears every bound field so the holder drops its view references.
   */
  public static void reset(BookingsListAdapter.ViewHolder target) {
    target.title = null;
    target.cancel = null;
    target.ico_location = null;
    target.daysHolder = null;
  }
}
