/*
 * End-to-end tests of the account screens: signing in with a phone code, registering from the
 * drawer or from a booking step, signing in with Facebook, signing out, and editing the profile.
 * Each test starts from fresh backend data through prepare, seeds customers in BackendServer where
 * needed, and reads the code the backend sent from BackendServer.lastCode. Screens that return a
 * result are wired by hand: the code screen is started from the intent its caller sent, and its
 * result code is handed back with receiveResult. The static helpers are shared with
 * AccountRulesTest.
 */
package com.melraro.matic.account;

import static com.melraro.matic.Driver.closeMessage;
import static com.melraro.matic.Driver.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.facebook.Session;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.ui.activities.HomeActivity;
import com.melraro.matic.ui.activities.LoginActivity;
import com.melraro.matic.ui.activities.ProfileActivity1;
import com.melraro.matic.ui.activities.RegisterActivity;
import com.melraro.matic.ui.activities.SplashActivity;
import com.melraro.matic.ui.activities.ValidationCodeActivity;
import com.melraro.matic.util.UserSession;

import java.security.MessageDigest;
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

/** The account jobs, each from its first screen, with the backend stand-in running. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    /**
     * Phones in the full form the backend stores and the app's messages show.
     */
    static final String AMAL = "00971501234567", OMAR = "00971559876543";

    /**
     * The application, set again before each test.
     */
    App app;

    @Before
    public void setUp() throws Exception {
        app = prepare();
    }

    /**
     * Runs even after a failed test, so the server never stays up past the test that started it.
     */
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** A fresh backend, nobody on Facebook. */
    static App prepare() throws Exception {
        // Fresh backend data first; then any Facebook user left by an earlier test is cleared,
        // both the signed-in user and the active session.
        Driver.startBackend();
        App app = (App) RuntimeEnvironment.getApplication();
        Session.signOutForTest();
        Session.setActiveSession(null);
        return app;
    }

    /**
     * setText fires the field's text watchers but sends no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the code the backend sent to the phone and waits until the code screen has answered. */
    static ValidationCodeActivity enterCode(Intent codeIntent, String phone) {
        // The code screen opens from the caller's own intent, so its extras, such as the request
        // code, are the real ones.
        ValidationCodeActivity code = Driver.start(ValidationCodeActivity.class, codeIntent);
        // lastCode reads the code the backend recorded for that phone; the rules tests show it is
        // null when none was sent.
        type(code, R.id.verificationNumber, BackendServer.lastCode(phone));
        code.findViewById(R.id.next).performClick();
        // The code screen finishing is the sign that the backend accepted the code; the wait gives
        // up after 10 s.
        Driver.waitFor(code::isFinishing);
        return code;
    }

    /** Signs in on the phone screens and hands the result back, as J2 does. */
    static void logIn(String phone) {
        LoginActivity login = Driver.start(LoginActivity.class);
        // The screen takes the phone without its first five characters, e.g. "501234567" from
        // "00971501234567".
        type(login, R.id.phoneEditText, phone.substring(5));
        login.findViewById(R.id.next).performClick();
        // Closes the message that a code was sent; the code screen's intent is read only after
        // that.
        closeMessage();
        Intent codeIntent = Driver.nextIntent();
        ValidationCodeActivity code = enterCode(codeIntent, phone);
        // Delivers the code screen's result code to the login screen as the answer to codeIntent,
        // as the system would once the code screen finishes.
        shadowOf(login).receiveResult(codeIntent, shadowOf(code).getResultCode(), null);
    }

    static ActivityController<HomeActivity> home() {
        // Home is built outside Driver.start, so Driver never pauses it; tests that leave Home
        // pause and stop it themselves and bring it back with restart and resume.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Driver.settle();
        return home;
    }

    /** Opens Home's drawer; Home loads the services first, as it does for each of its buttons. */
    static ListView openDrawer(HomeActivity home) {
        home.findViewById(R.id.drawerIcon).performClick();
        // Animating inside the condition runs the drawer's slide on every round, until the list
        // counts as shown, that is, until it and all its ancestors are visible.
        Driver.waitFor(() -> {
            Driver.animate(home);
            return home.findViewById(R.id.matic_navigation_drawer).isShown();
        });
        return (ListView) home.findViewById(R.id.matic_navigation_drawer);
    }

    static void drawerRow(HomeActivity home, int position) {
        // Clicks a row by its position in the drawer list; the tests use 2 for registering as a
        // guest and 7 for signing out.
        shadowOf(openDrawer(home)).performItemClick(position);
        Driver.settle();
    }

    @Test
    public void logInWithPhoneCode() throws Exception {
        // Seeds a customer, since the login screen sends no code to an unknown phone.
        BackendServer.addCustomer(AMAL, "Amal Haddad", "amal@example.com");
        ActivityController<HomeActivity> home = home();
        home.get().findViewById(R.id.login).performClick();
        // peek leaves the intent queued, so next() can still open the login screen from it.
        Driver.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Home is paused and stopped by hand, because it was not opened through Driver.start.
        home.pause().stop();
        LoginActivity login = (LoginActivity) Driver.next();
        // The screen copies the app's key hash, as Facebook's settings take it.
        byte[] digest = MessageDigest.getInstance("SHA").digest(new Signature("0badf00d").toByteArray());
        assertEquals(Base64.encodeToString(digest, Base64.DEFAULT),
                login.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        type(login, R.id.phoneEditText, "501234567");
        login.findViewById(R.id.next).performClick();
        // Waits for the message so that the screenshot shows it.
        message();
        Driver.screenshot(login, "j2-login");
        assertEquals("We have sent a verification code to " + AMAL + ".", closeMessage());

        Intent codeIntent = Driver.nextIntent();
        // The request code travels as an intent extra: 1989 from login, 19845 from registration.
        assertEquals(1989, codeIntent.getIntExtra("requestCode", 0));
        ValidationCodeActivity code = Driver.start(ValidationCodeActivity.class, codeIntent);
        type(code, R.id.verificationNumber, BackendServer.lastCode(AMAL));
        Driver.screenshot(code, "j2-code");
        code.findViewById(R.id.next).performClick();
        Driver.waitFor(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // Hands the OK result to the login screen, which finishes on it.
        shadowOf(login).receiveResult(codeIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // Brings Home back to the front as the system would once login finishes; settling lets
        // Home refresh from the new session.
        home.restart().resume();
        Driver.settle();
        assertTrue(app.hasSessionToken());
        assertEquals(AMAL, UserSession.getUser(app).getPhone());
        // The token in the stored user and the one in App's customer must be the same.
        assertEquals(app.getCustomer().getSession_token(), UserSession.getUser(app).getSession_token());
        assertEquals(View.GONE, home.get().findViewById(R.id.login).getVisibility());
        openDrawer(home.get());
        assertEquals("Amal Haddad", Driver.text(home.get(), R.id.username));
        Driver.screenshot(home.get(), "j2-home-drawer");
    }

    @Test
    public void registerFromGuestDrawer() throws Exception {
        ActivityController<HomeActivity> home = home();
        drawerRow(home.get(), 2);
        home.pause().stop();
        RegisterActivity register = (RegisterActivity) Driver.next();
        // Opened from the drawer, with no request code extra, the almost-done note stays hidden.
        assertEquals(View.GONE, register.findViewById(R.id.almostDone).getVisibility());
        type(register, R.id.nameEditText, "Omar Saleh");
        type(register, R.id.emailEditText, "omar@example.com");
        type(register, R.id.phoneEditText, "559876543");
        Driver.screenshot(register, "j4-register");
        register.findViewById(R.id.next).performClick();
        assertEquals("We have sent a verification code to " + OMAR + ".", closeMessage());

        Intent codeIntent = Driver.nextIntent();
        // Registration asks for the code with its own request code, not login's.
        assertEquals(19845, codeIntent.getIntExtra("requestCode", 0));
        ValidationCodeActivity code = enterCode(codeIntent, OMAR);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        shadowOf(register).receiveResult(codeIntent, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
        home.restart().resume();
        Driver.settle();
        assertEquals("Omar Saleh", app.getCustomer().getName());
        assertEquals("omar@example.com", UserSession.getUser(app).getEmail());
        assertTrue(app.hasSessionToken());
        assertEquals("Omar Saleh", Driver.text(home.get(), R.id.username));
    }

    @Test
    public void registerFromBookingTimeStep() throws Exception {
        // The time step of the booking wizard opens registration for a guest with request 39531.
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("requestCode", 39531);
        // With request code 39531, the almost-done note shows, unlike when registration opens from
        // the drawer.
        RegisterActivity register = Driver.start(RegisterActivity.class, intent);
        assertEquals(View.VISIBLE, register.findViewById(R.id.almostDone).getVisibility());
        type(register, R.id.nameEditText, "Omar Saleh");
        type(register, R.id.emailEditText, "omar@example.com");
        type(register, R.id.phoneEditText, "559876543");
        Driver.screenshot(register, "j4-register-wizard");
        register.findViewById(R.id.next).performClick();
        closeMessage();
        Intent codeIntent = Driver.nextIntent();
        // The code screen is told that the registration came from the wizard.
        assertTrue(codeIntent.getBooleanExtra("from_wizard", false));
        ValidationCodeActivity code = enterCode(codeIntent, OMAR);
        shadowOf(register).receiveResult(codeIntent, shadowOf(code).getResultCode(), null);
        assertTrue(register.isFinishing());
        // Registration passes the code screen's OK result on to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(app.hasSessionToken());
    }

    @Test
    public void logInWithFacebook() throws Exception {
        // Makes a Facebook user appear signed in to the app's Facebook calls.
        Session.signInForTest("fb-4711", "Lina Khoury", "lina@example.com");
        // Nobody has registered with this Facebook user yet: registration opens.
        LoginActivity login = Driver.start(LoginActivity.class);
        login.findViewById(R.id.facebookLoginButton).performClick();
        Driver.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        RegisterActivity register = (RegisterActivity) Driver.next();
        // No customer is set until a phone is verified.
        assertNull(app.getCustomer());
        // Its Facebook button fills the form and links the Facebook user to the new customer.
        register.findViewById(R.id.facebookLoginButton).performClick();
        // The Facebook button filled name and email from the Facebook user; only the phone is
        // typed.
        assertEquals("Lina Khoury", ((EditText) register.findViewById(R.id.nameEditText)).getText().toString());
        assertEquals("lina@example.com", ((EditText) register.findViewById(R.id.emailEditText)).getText().toString());
        type(register, R.id.phoneEditText, "521112233");
        Driver.screenshot(register, "j3-register-prefilled");
        register.findViewById(R.id.next).performClick();
        closeMessage();
        // The full form of the nine digits typed above.
        enterCode(Driver.nextIntent(), "00971521112233");
        assertTrue(app.hasSessionToken());

        // Later, signed out, the same Facebook user signs in at once.
        UserSession.clearUser(app);
        // Clearing both the stored user and App's customer leaves no session, as after signing
        // out.
        app.setCustomer(null);
        login = Driver.start(LoginActivity.class);
        login.findViewById(R.id.facebookLoginButton).performClick();
        // This time the Facebook user is known, so login finishes with OK and no code step.
        Driver.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Lina Khoury", app.getCustomer().getName());
        assertEquals(app.getCustomer().getSession_token(), UserSession.getUser(app).getSession_token());
        assertTrue(app.hasSessionToken());
    }

    @Test
    public void signOut() throws Exception {
        BackendServer.addCustomer(AMAL, "Amal Haddad", "amal@example.com");
        // Marked so that the splash after sign-out goes straight to Home instead of the intro.
        UserSession.markTutorialShown(app);
        logIn(AMAL);
        ActivityController<HomeActivity> home = home();
        // For a signed-in customer, row 7 asks to confirm signing out.
        drawerRow(home.get(), 7);
        AlertDialog confirm = (AlertDialog) Driver.dialog();
        Driver.screenshot(home.get(), "j5-sign-out");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The token is dropped asynchronously, hence the wait.
        Driver.waitFor(() -> !app.hasSessionToken());
        assertNull(UserSession.getUser(app));
        Intent restart = Driver.nextIntent();
        // The restart clears the task, so no screen from the old session stays underneath.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Driver.start(SplashActivity.class, restart);
        // Fires the splash's 1.5 s hand-off to Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        HomeActivity guestHome = (HomeActivity) Driver.next();
        assertEquals(View.VISIBLE, guestHome.findViewById(R.id.login).getVisibility());
    }

    @Test
    public void viewAndEditProfile() throws Exception {
        BackendServer.addCustomer(AMAL, "Amal Haddad", "amal@example.com");
        logIn(AMAL);
        // Kept to check that saving the profile leaves the session token unchanged.
        String token = app.getCustomer().getSession_token();
        ActivityController<HomeActivity> home = home();
        openDrawer(home.get());
        ((View) home.get().findViewById(R.id.username).getParent()).performClick();
        ProfileActivity1 profile = (ProfileActivity1) Driver.next();
        // The profile fields are filled after a request, so the test waits until the name arrives.
        Driver.waitFor(() -> ((EditText) profile.findViewById(R.id.name)).length() > 0);
        Driver.screenshot(profile, "j25-profile");
        EditText name = (EditText) profile.findViewById(R.id.name);
        assertEquals("Amal Haddad", name.getText().toString());
        assertEquals("amal@example.com", ((EditText) profile.findViewById(R.id.email)).getText().toString());
        assertEquals(AMAL, ((EditText) profile.findViewById(R.id.phone)).getText().toString());
        TextView action = (TextView) profile.findViewById(R.id.action);
        assertEquals("Edit", action.getText().toString());
        // Edit makes the fields editable and shows the save button.
        action.performClick();
        assertTrue(name.isEnabled());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.save).getVisibility());
        name.setText("Amal Haddad Nasser");
        type(profile, R.id.email, "amal.n@example.com");
        Driver.settle();
        Driver.screenshot(profile, "j25-profile-edit");
        profile.findViewById(R.id.save).performClick();
        // The fields turn read-only again once the save has been answered.
        Driver.waitFor(() -> !name.isEnabled());
        assertEquals("Amal Haddad Nasser", app.getCustomer().getName());
        assertEquals("amal.n@example.com", UserSession.getUser(app).getEmail());
        assertEquals(token, UserSession.getUser(app).getSession_token());
        assertEquals(View.GONE, profile.findViewById(R.id.save).getVisibility());
        assertEquals("Edit", action.getText().toString());
    }
}
