/*
 * Tests the refusals of the account screens, with the same setup and helpers as AccountJobsTest.
 * Each test checks both what the user sees, a message dialog or a field error, and that nothing
 * moved on: no next screen was asked for, no code was recorded by BackendServer, and no customer
 * or stored user exists.
 */
package com.melraro.matic.account;

import static com.melraro.matic.Driver.closeMessage;
import static com.melraro.matic.account.AccountJobsTest.AMAL;
import static com.melraro.matic.account.AccountJobsTest.OMAR;
import static com.melraro.matic.account.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.ui.activities.LoginActivity;
import com.melraro.matic.ui.activities.ProfileActivity1;
import com.melraro.matic.ui.activities.RegisterActivity;
import com.melraro.matic.ui.activities.SplashActivity;
import com.melraro.matic.ui.activities.ValidationCodeActivity;
import com.melraro.matic.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** What the account jobs refuse: wrong codes, unknown or taken phones, bad fields, ended sessions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountRulesTest {

    App app;

    @Before
    public void setUp() throws Exception {
        app = AccountJobsTest.prepare();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * The field's error text, or null when it shows none.
     */
    static CharSequence error(android.app.Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getError();
    }

    @Test
    public void wrongCodeKeepsTheGuestOut() {
        BackendServer.addCustomer(AMAL, "Amal Haddad", "amal@example.com");
        LoginActivity login = Driver.start(LoginActivity.class);
        type(login, R.id.phoneEditText, "501234567");
        login.findViewById(R.id.next).performClick();
        closeMessage();
        ValidationCodeActivity code = Driver.start(ValidationCodeActivity.class, Driver.nextIntent());
        String right = BackendServer.lastCode(AMAL);
        // Types a code sure to differ from the right one: 1111 if the right one is 0000, otherwise
        // 0000.
        type(code, R.id.verificationNumber, right.equals("0000") ? "1111" : "0000");
        code.findViewById(R.id.next).performClick();
        assertEquals("The verification code is not valid.", closeMessage());
        // The code screen stays open for another try.
        assertFalse(code.isFinishing());
        // A wrong code leaves no customer in App and none stored.
        assertNull(app.getCustomer());
        assertNull(UserSession.getUser(app));
    }

    @Test
    public void unknownPhoneAtLoginGetsNoCode() {
        LoginActivity login = Driver.start(LoginActivity.class);
        type(login, R.id.phoneEditText, "501234567");
        login.findViewById(R.id.next).performClick();
        assertEquals("No account uses this mobile number. Please sign up first.", closeMessage());
        // No code screen was asked for, and the backend recorded no code for that phone.
        assertNull(Driver.nextIntent());
        assertNull(BackendServer.lastCode(AMAL));
    }

    @Test
    public void takenPhoneAtRegistrationGetsNoCode() {
        // The phone already belongs to a customer, though the name and email typed here differ.
        BackendServer.addCustomer(OMAR, "Omar Saleh", "omar@example.com");
        RegisterActivity register = Driver.start(RegisterActivity.class);
        type(register, R.id.nameEditText, "Omar Haddad");
        type(register, R.id.emailEditText, "omar.h@example.com");
        type(register, R.id.phoneEditText, "559876543");
        register.findViewById(R.id.next).performClick();
        assertEquals("This mobile number is already registered. Please log in.", closeMessage());
        assertNull(Driver.nextIntent());
        assertNull(BackendServer.lastCode(OMAR));
    }

    @Test
    public void emptyOrInvalidFieldStopsTheRequest() throws Exception {
        BackendServer.addCustomer(AMAL, "Amal Haddad", "amal@example.com");
        LoginActivity login = Driver.start(LoginActivity.class);
        // Nothing typed: the field reports an error before any request is sent.
        login.findViewById(R.id.next).performClick();
        Driver.settle();
        Driver.screenshot(login, "rule-empty-phone");
        // String.valueOf turns a missing error into the text "null", so the comparison is always
        // between strings.
        assertEquals("This field must not be empty", String.valueOf(error(login, R.id.phoneEditText)));
        // A partial number fails the format check instead of the empty check.
        type(login, R.id.phoneEditText, "05012");
        login.findViewById(R.id.next).performClick();
        Driver.settle();
        assertEquals(login.getString(R.string.error_validate_mobile), error(login, R.id.phoneEditText));
        // Neither check brought up a dialog or reached the backend.
        assertNull(Driver.dialog());
        assertNull(BackendServer.lastCode(AMAL));

        RegisterActivity register = Driver.start(RegisterActivity.class);
        // A one-word name, where the accepted registrations use a full name.
        type(register, R.id.nameEditText, "Omar");
        type(register, R.id.emailEditText, "omar@example.com");
        type(register, R.id.phoneEditText, "559876543");
        register.findViewById(R.id.next).performClick();
        Driver.settle();
        assertEquals(register.getString(R.string.error_validate_name), error(register, R.id.nameEditText));
        // Only the name is flagged; the phone passes.
        assertNull(error(register, R.id.phoneEditText));
        assertNull(Driver.dialog());
        assertNull(BackendServer.lastCode(OMAR));
    }

    @Test
    public void endedSessionIsAnswered401AndSignsOut() throws Exception {
        BackendServer.addCustomer(AMAL, "Amal Haddad", "amal@example.com");
        AccountJobsTest.logIn(AMAL);
        assertNotNull(app.getCustomer());
        // A fresh backend knows no session: the stored token has ended.
        Driver.startBackend();
        // Opening the profile sends a request with the old token.
        Driver.start(ProfileActivity1.class);
        assertEquals("Your session has expired. Please log in again.", closeMessage());
        // The app drops both the customer and the stored user, then restarts from the splash.
        assertNull(app.getCustomer());
        assertNull(UserSession.getUser(app));
        Intent restart = Driver.nextIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
