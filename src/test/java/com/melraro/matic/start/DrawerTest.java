/*
 * Drives the navigation drawer on real screens against a locally started backend. A signed-in
 * customer gets a header row at position 0, so their menu titles sit at positions 1 and up; a
 * guest list has no header and starts at 0. Each row is tapped through the list's own click path,
 * and the helpers read the activity that tap asked to start, or a dialog for sign-out. The last
 * test signs out while a screen is paused and checks that the drawer is rebuilt for a guest on
 * resume.
 */
package com.melraro.matic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.melraro.matic.Customers;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.ui.activities.BillingActivity;
import com.melraro.matic.ui.activities.BookingsActivity;
import com.melraro.matic.ui.activities.HelpActivity;
import com.melraro.matic.ui.activities.HistoryActivity;
import com.melraro.matic.ui.activities.HomeActivity;
import com.melraro.matic.ui.activities.ProfileActivity1;
import com.melraro.matic.ui.activities.RegisterActivity;
import com.melraro.matic.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The navigation drawer: the signed-in and the guest items, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend, stopped again in tearDown.
        Driver.startBackend();
        // Marks the introduction as seen, so the screens start as they would for a returning user.
        UserSession.markTutorialShown(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Runs what the last clicks posted: ButterKnife's debounce lets later clicks (and tests) through.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped after the looper is idled, so work that the last clicks posted can still reach
        // the backend.
        BackendServer.stop();
    }

    static ListView drawer(Activity screen) {
        return (ListView) screen.findViewById(R.id.matic_navigation_drawer);
    }

    /** Taps a drawer row, letting the debounce pass. */
    static void tap(Activity screen, int position) {
        ListView list = drawer(screen);
        // Gets a new row view from the adapter and passes the position as both position and id, so
        // the click listener sees the same values as for a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Settles first, so the next tap gets past the click debounce.
        Driver.settle();
    }

    /** Taps a drawer row and returns the screen it asked for, or null. */
    static Intent pick(Activity screen, int position) {
        tap(screen, position);
        // Null means the row did not start any activity; it may have closed the drawer or opened a
        // dialog instead.
        return Driver.nextIntent();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        // Only the target class is compared; extras and flags are not checked.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static String row(Activity screen, int position) {
        // Reads the title from a newly built row rather than from the one on screen, so the row
        // does not have to be visible.
        View view = drawer(screen).getAdapter().getView(position, null, drawer(screen));
        return Driver.text(view, R.id.text);
    }

    @Test
    public void signedInDrawerOpensItsScreens() throws Exception {
        // Signed in before Home starts, so Home builds the signed-in drawer with its header.
        Customers.signIn("00971501110003");
        Activity home = Driver.start(HomeActivity.class);
        home.findViewById(R.id.drawer).performClick();
        Driver.animate(home);
        assertEquals(View.VISIBLE, drawer(home).getVisibility());
        assertEquals("Sara Haddad", Driver.text(home, R.id.username));
        String[] titles = home.getResources().getStringArray(R.array.nav_menu_titles);
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], row(home, i + 1));
        Driver.screenshot(home, "drawer-signed-in");

        // The Home row, tapped on Home, starts nothing and only closes the drawer.
        assertNull(pick(home, 1));
        Driver.animate(home);
        assertEquals(View.INVISIBLE, drawer(home).getVisibility());
        assertOpens(BillingActivity.class, pick(home, 2));
        assertOpens(BookingsActivity.class, pick(home, 3));
        assertOpens(HistoryActivity.class, pick(home, 4));
        Intent share = pick(home, 5);
        // Share is wrapped in a chooser, so only the action is checked, not a target screen.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertOpens(HelpActivity.class, pick(home, 6));
        // Sign-out starts no screen and asks for confirmation in a dialog, whose message is
        // checked next.
        assertNull(pick(home, 7));
        assertEquals(home.getString(R.string.message_sign_out),
                ((TextView) Driver.dialog().findViewById(android.R.id.message)).getText().toString());
        // The dialog is dismissed without answering, so the customer stays signed in for the
        // header check.
        Driver.dialog().dismiss();
        // The header opens the profile.
        home.findViewById(R.id.drawer).performClick();
        Driver.settle();
        ((View) home.findViewById(R.id.username).getParent()).performClick();
        assertOpens(ProfileActivity1.class, Driver.nextIntent());
    }

    @Test
    public void guestDrawerOffersHomeHelpAndRegister() throws Exception {
        Activity home = Driver.start(HomeActivity.class);
        // The menu button on Home first loads the services, then opens the drawer.
        home.findViewById(R.id.drawerIcon).performClick();
        // Re-runs the animation on each poll until the drawer shows, since it opens only after the
        // services have loaded.
        assertTrue(Driver.waitFor(() -> {
            Driver.animate(home);
            return drawer(home).getVisibility() == View.VISIBLE;
        }));
        // A guest drawer has no header, so here rows map to titles from position 0.
        assertEquals(0, drawer(home).getHeaderViewsCount());
        String[] titles = home.getResources().getStringArray(R.array.nav_menu_titles_guest);
        assertEquals(titles.length, drawer(home).getCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], row(home, i));
        Driver.screenshot(home, "drawer-guest");

        assertNull(pick(home, 0));
        // Register is tapped before Help; each pick reads only the intent that its own tap asked
        // for.
        assertOpens(RegisterActivity.class, pick(home, 2));
        assertOpens(HelpActivity.class, pick(home, 1));
        // Help is started separately, to check the same drawer from a screen other than Home.
        Activity help = Driver.start(HelpActivity.class);
        help.findViewById(R.id.drawer).performClick();
        assertOpens(HomeActivity.class, pick(help, 0));
        // The Help row on Help starts nothing.
        assertNull(pick(help, 1));
    }

    @Test
    public void signingOutElsewhereLeavesTheGuestDrawer() throws Exception {
        Customers.signIn("00971501110003");
        // A controller is used so the test can drive pause and resume by hand.
        ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class).setup();
        // One header row means the drawer was built for a signed-in customer.
        assertEquals(1, drawer(help.get()).getHeaderViewsCount());
        help.pause();
        // The session and the in-memory customer are both cleared while the screen is paused, as
        // if sign-out had happened on another screen.
        UserSession.clearUser(help.get());
        ((App) help.get().getApplication()).setCustomer(null);
        help.resume();
        // Resume alone must rebuild the drawer, because the screen is neither recreated nor
        // restarted.
        assertEquals(0, drawer(help.get()).getHeaderViewsCount());
        assertEquals(help.get().getResources().getStringArray(R.array.nav_menu_titles_guest)[0], row(help.get(), 0));
    }
}
