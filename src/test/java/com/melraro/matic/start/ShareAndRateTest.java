/*
 * Exercises the share button and the rate-the-app dialog on the screen shown after a booking,
 * without a backend. The rate dialog appears when that screen starts, until the user rates now or
 * says no thanks; "later" keeps it coming. The answer helper taps a dialog button, runs the posted
 * work and returns any activity that was asked for. The last test leaves only a browser able to
 * view the store link, to check that the web page is used when the store app is missing.
 */
package com.melraro.matic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.ui.activities.ConfirmationResultsActivity;
import com.melraro.matic.util.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J23 share the app and J24 rate the app, on the screen shown after a booking. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndRateTest {

    @After
    public void tearDown() {
        // Runs what the last clicks posted: ButterKnife's debounce lets later clicks (and tests) through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the rate dialog and returns the screen it asked for, or null. */
    static Intent answer(int button) {
        // Driver.dialog() gives the dialog currently showing, and here it must be the rate dialog.
        AlertDialog dialog = (AlertDialog) Driver.dialog();
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rate_app_title),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Runs the click's posted work so the dialog closes and any activity start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Driver.dialog());
        return Driver.nextIntent();
    }

    @Test
    public void shareSendsTheShareMessage() throws Exception {
        // Marks the rating as done so no rate dialog appears over the share button.
        UserSession.markRateDialogShown(RuntimeEnvironment.getApplication());
        Activity done = Driver.start(ConfirmationResultsActivity.class);
        Driver.screenshot(done, "confirmation");
        done.findViewById(R.id.share).performClick();
        Intent chooser = Driver.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(done.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(done.getString(R.string.normal_share_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateNowOpensTheStoreAndAsksNoMore() throws Exception {
        // The rate mark is not set, so the dialog appears as soon as the screen starts.
        Activity done = Driver.start(ConfirmationResultsActivity.class);
        Driver.screenshot(done, "confirmation-rate");
        Intent store = answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.melraro.matic"), store.getData());

        Driver.start(ConfirmationResultsActivity.class);
        // After rating, a new start of the screen shows no dialog.
        assertNull(Driver.dialog());
    }

    @Test
    public void laterAsksAgainAndNoThanksAsksNoMore() {
        Driver.start(ConfirmationResultsActivity.class);
        // Later starts nothing and leaves the mark unset, so the next start asks again.
        assertNull(answer(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(UserSession.isRateDialogShown(RuntimeEnvironment.getApplication()));

        Driver.start(ConfirmationResultsActivity.class);
        // No thanks also starts nothing, but it sets the mark.
        assertNull(answer(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(UserSession.isRateDialogShown(RuntimeEnvironment.getApplication()));

        Driver.start(ConfirmationResultsActivity.class);
        assertNull(Driver.dialog());
    }

    @Test
    public void rateWithoutStoreAppOpensTheStorePage() {
        // Only a browser is installed: the market: link has no app, the web page has one.
        Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.melraro.matic");
        // A made-up browser that can view only the web store page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        // From here on, starting an intent that no activity resolves fails, so the market link
        // fails and the code has to fall back to the page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Driver.start(ConfirmationResultsActivity.class);
        Intent store = answer(AlertDialog.BUTTON_POSITIVE);
        // The intent that went out carries the web page, not the market link.
        assertEquals(page, store.getData());
        // Falling back to the web page still counts as rated.
        assertTrue(UserSession.isRateDialogShown(RuntimeEnvironment.getApplication()));
    }
}
