/*
 * Binds BookingsActivity's list view from a view source in inject, and reset sets it back to null.
 */
package com.melraro.matic.ui.activities;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.melraro.matic.R;

public class BookingsActivity$$ViewInjector {
    public static void inject(Finder finder, final com.melraro.matic.ui.activities.BookingsActivity target, Object source) {
        target.mListView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    }

    public static void reset(com.melraro.matic.ui.activities.BookingsActivity target) {
        target.mListView = null;
    }
}
