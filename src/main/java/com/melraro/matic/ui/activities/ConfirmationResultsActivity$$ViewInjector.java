/*
 * Binds ConfirmationResultsActivity's message text and sends clicks on both the share and cleaning
 * buttons to the same viewClicked method, which tells them apart by view id. Both click listeners
 * debounce quick repeat taps. reset clears only the message field and leaves both listeners
 * attached.
 */
package com.melraro.matic.ui.activities;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.melraro.matic.R;

public class ConfirmationResultsActivity$$ViewInjector {
    public static void inject(Finder finder, final com.melraro.matic.ui.activities.ConfirmationResultsActivity target, Object source) {
        target.mMessage = (TextView) finder.findRequiredView(source, R.id.message, "field 'mMessage'");
        finder.findRequiredView(source, R.id.share, "method 'viewClicked'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.viewClicked(p0);
                    }
                });
        finder.findRequiredView(source, R.id.cleaning, "method 'viewClicked'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.viewClicked(p0);
                    }
                });
    }

    public static void reset(com.melraro.matic.ui.activities.ConfirmationResultsActivity target) {
        target.mMessage = null;
    }
}
