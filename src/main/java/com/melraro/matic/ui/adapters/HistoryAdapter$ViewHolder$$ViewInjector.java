/*
 * Binds the seven views of a HistoryAdapter.ViewHolder from its row by id: the title, brief, date
 * and name text views, the rebook button, the image and the rating bar. Each lookup goes through
 * finder.findRequiredView, which fails with the field's name if the id is missing. reset sets all
 * seven references back to null.
 */
package com.melraro.matic.ui.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class HistoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.adapters.HistoryAdapter.ViewHolder target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.brief = (TextView) finder.findRequiredView(source, R.id.brief, "field 'brief'");
    target.date = (TextView) finder.findRequiredView(source, R.id.date, "field 'date'");
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.rebook = (Button) finder.findRequiredView(source, R.id.rebook, "field 'rebook'");
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.ratingBar = (RatingBar) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
  }

  public static void reset(com.melraro.matic.ui.adapters.HistoryAdapter.ViewHolder target) {
    target.title = null;
    target.brief = null;
    target.date = null;
    target.name = null;
    target.rebook = null;
    target.image = null;
    target.ratingBar = null;
  }
}
