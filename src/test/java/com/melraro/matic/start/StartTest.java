/*
 * Follows a launch from the splash screen to the screen it hands over to, using the main looper's
 * virtual clock. The splash waits 1.5 s and then opens the introduction, unless it was skipped
 * before, in which case it opens Home. Home looks different for a guest and for a signed-in
 * customer, and a session the backend no longer accepts ends in a sign-out that restarts at the
 * splash. Pager helpers find the page in view by its scroll position. Leaving the splash during
 * its wait must still start exactly one next screen.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.melraro.matic.Customers;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.data.model.User;
import com.melraro.matic.ui.activities.HomeActivity;
import com.melraro.matic.ui.activities.IntroductionActivity;
import com.melraro.matic.ui.activities.SplashActivity;
import com.melraro.matic.util.UserSession;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** J1: the start from the launcher screen, the intro once, Home as a guest and signed in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * The application under test; its customer and session state are set and checked directly.
     */
    private App app;

    @Before
    public void setUp() throws Exception {
        // Robolectric's application is the app's own App class, so this cast holds.
        app = (App) RuntimeEnvironment.getApplication();
        Driver.startBackend();
    }

    @After
    public void tearDown() {
        // Runs what the last clicks posted: ButterKnife's debounce lets later clicks (and tests) through.
        shadowOf(Looper.getMainLooper()).idle();
        BackendServer.stop();
    }

    /** Lets the splash's own 1.5 s handler run and starts the screen it asked for. */
    static Activity afterSplash() {
        // Moves the virtual clock past the splash delay, so its posted start runs before the next
        // screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return Driver.next();
    }

    /** The page the pager shows: the one scrolled into view. */
    static View pageShown(ViewPager pager) {
        // Child order need not match page order, so the page in view is found by position. For
        // example, with scrollX 0 it is the child whose left edge is 0.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return pager.getChildAt(i);
        // Returns null when no child lines up, for example in the middle of a scroll.
        return null;
    }

    /** The text of the page the pager shows. */
    static String shownPage(ViewPager pager) {
        View page = pageShown(pager);
        return page == null ? null : ((TextView) page).getText().toString();
    }

    @Test
    public void guestStartsWithIntroThenHome() throws Exception {
        Activity splash = Driver.start(SplashActivity.class);
        Driver.screenshot(splash, "start-splash");
        // Nothing starts before the delay has passed.
        assertNull(Driver.nextIntent());

        Activity intro = afterSplash();
        assertTrue(intro instanceof IntroductionActivity);
        assertTrue(splash.isFinishing());
        // The introduction has three pages and opens on the first.
        assertEquals(3, ((ViewPager) intro.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(intro.getString(R.string.introduction1),
                Driver.text(pageShown((ViewPager) intro.findViewById(R.id.pager)), R.id.introductionTitle));
        Driver.screenshot(intro, "start-intro");

        intro.findViewById(R.id.skip).performClick();
        Activity home = Driver.next();
        assertTrue(home instanceof HomeActivity);
        assertTrue(intro.isFinishing());
        // Lets Home's delayed work run before its views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, home.findViewById(R.id.login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.calendarIcon).getVisibility());
        ViewPager titles = (ViewPager) home.findViewById(R.id.pager_intro);
        String[] texts = home.getResources().getStringArray(R.array.intro_titles);
        assertEquals(texts[0], shownPage(titles));
        Driver.screenshot(home, "start-home-guest");
        // The titles move on by themselves every 5 s and wrap to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Runs the pager's scroll animation so that scrollX has reached the new page.
        Driver.animate(home);
        assertEquals(texts[1], shownPage(titles));
        // Ten more seconds are two more moves; the assertion expects these to land back on the
        // first title, which depends on the length of the title array.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(texts[0], shownPage(titles));
    }

    @Test
    public void signedInCustomerStartsOnHome() throws Exception {
        // A signed-in session already exists when the app starts, as after an earlier login.
        Customers.signIn("00971501110001");
        UserSession.markTutorialShown(app);
        Driver.start(SplashActivity.class);
        Activity home = afterSplash();
        assertTrue(home instanceof HomeActivity);
        // The profile is loaded while the splash hands over to Home.
        assertTrue(app.isProfileLoaded());
        Driver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A valid session shows no dialog, unlike the expired session tested below.
        assertNull(Driver.dialog());
        assertEquals(View.GONE, home.findViewById(R.id.login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_descriptions_pager).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.calendarIcon).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_book_a_cleaning).getVisibility());
        assertEquals("Sara Haddad", Driver.text(home, R.id.username));
        Driver.screenshot(home, "start-home-signed-in");
    }

    @Test
    public void introIsShownUntilSkippedOnly() {
        Driver.start(SplashActivity.class);
        Activity intro = afterSplash();
        assertTrue(intro instanceof IntroductionActivity);
        // Leaving the intro with Back does not count as seen.
        intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full down and up key pair is sent, because Back acts on key up.
        intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(intro.isFinishing());
        // Back leaves without starting Home.
        assertNull(Driver.nextIntent());
        assertFalse(UserSession.isTutorialShown(app));

        Driver.start(SplashActivity.class);
        intro = afterSplash();
        assertTrue(intro instanceof IntroductionActivity);
        intro.findViewById(R.id.skip).performClick();
        // Only Skip marks the introduction as seen.
        assertTrue(Driver.next() instanceof HomeActivity);
        assertTrue(UserSession.isTutorialShown(app));

        // Later starts, also after signing out, go straight to Home.
        UserSession.clearUser(app);
        // Clearing the user does not clear the introduction mark.
        Driver.start(SplashActivity.class);
        assertTrue(afterSplash() instanceof HomeActivity);
    }

    @Test
    public void splashLeftAndReturnedToStartsTheNextScreenOnce() {
        UserSession.markTutorialShown(app);
        // A controller is used so the splash can be stopped and restarted by hand.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();
        // The delay passes while the splash is stopped, and nothing may start then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(Driver.nextIntent());
        // Coming back starts Home at once instead of waiting another 1.5 s.
        splash.restart().start().resume();
        assertEquals(HomeActivity.class.getName(), Driver.nextIntent().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The earlier delayed start must not start a second Home.
        assertNull(Driver.nextIntent());
    }

    @Test
    public void endedSessionOnStartSignsOut() {
        User user = new User("sara@example.com", "Sara Ali", "00971501110002");
        // A session token that this backend does not accept.
        user.setSession_token("ended-session");
        app.setCustomer(user);
        UserSession.saveUser(app, user);
        UserSession.markTutorialShown(app);
        Driver.start(SplashActivity.class);
        Activity home = afterSplash();
        assertTrue(home instanceof HomeActivity);

        // The sign-out dialog comes after Home checks the session, so the test polls for it.
        assertTrue(Driver.waitFor(() -> Driver.dialog() != null));
        Driver.settle();
        AlertDialog dialog = (AlertDialog) Driver.dialog();
        assertEquals(home.getString(R.string.sign_out), shadowOf(dialog).getTitle().toString());
        // The negative button is the one this test uses to confirm the sign-out.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(app.getCustomer());
        // The sign-out clears both the in-memory customer and the saved session.
        assertNull(UserSession.getUser(app));
        Intent restart = Driver.nextIntent();
        assertNotNull(restart);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Clearing the task makes the splash a fresh start with nothing behind it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
