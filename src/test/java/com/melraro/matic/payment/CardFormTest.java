/*
 * Starts the card entry screen with the same extras Billing uses to add a card for an address,
 * then types into its number, expiry and CVV fields through Shop.type to check how they format
 * input, what Next refuses and how a scan result fills them. The backend is started first because
 * the Shop fixture needs it, and the fields are looked up once in setUp and shared by all the
 * tests. Each test checks the text after a typed sequence rather than after a single keystroke.
 */
package com.melraro.matic.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.ui.activities.CreditCardActivity;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.time.Duration;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The card form's fields: how they format what is typed, what Next lets through, and a scanned card. The
 * scanner's classes come without the stack map frames a JVM verifies; instrumenting them adds the frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "io.card.payment")
public class CardFormTest {

    Activity form;
    /**
     * Looked up once in setUp; the number field is hidden once a full number is in, while the
     * other two stay in use.
     */
    EditText number, expiry, cvv;

    @Before
    public void setUp() throws Exception {
        Driver.startBackend();
        Shop shop = new Shop();
        // The add_no_job flag and the Shop's address match what the Billing screen sends when it
        // opens this form.
        form = Driver.start(CreditCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreditCardActivity.class)
                .putExtra("add_no_job", true).putExtra("address", shop.address));
        number = form.findViewById(R.id.edittext_card_number);
        expiry = form.findViewById(R.id.edittext_expiry);
        cvv = form.findViewById(R.id.edittext_cvv);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void numberIsGroupedAndThenTheExpiryAndCvvShow() {
        Shop.type(number, "41111111");
        // Digits are grouped in fours as they are typed.
        assertEquals("4111 1111", number.getText().toString());
        Shop.type(number, "11111111");
        assertEquals("4111 1111 1111 1111", number.getText().toString());
        // The expiry and CVV panel is animated in, so the looper is run a second ahead before
        // checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panel slides in
        // Once the panel shows, only the first group of the number stays on screen, with its
        // trailing space.
        assertEquals("4111 ", ((TextView) form.findViewById(R.id.texview_first_four_digits_card_number)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_valid_though_cvv).getVisibility());
        assertEquals(View.GONE, number.getVisibility());
        assertTrue(expiry.hasFocus());
    }

    @Test
    public void expiryTakesOnlyAMonthAndAComingYear() {
        Shop.type(expiry, "7");
        // No month starts with 7, so the digit is padded to 07 and the slash is added.
        assertEquals("07/", expiry.getText().toString());
        expiry.setText("");
        Shop.type(expiry, "13");
        // The "3" is dropped because 13 is not a month.
        assertEquals("1", expiry.getText().toString());
        Shop.type(expiry, "20");
        // Typing goes on from "1": the "2" completes the month 12 and the slash is added, while
        // the "0" is not kept.
        assertEquals("12/", expiry.getText().toString());
        Shop.type(expiry, "25");
        // Of "25" only the "2" is kept, as the first digit of the year.
        assertEquals("12/2", expiry.getText().toString());
        expiry.setText("");
        Shop.type(expiry, "12" + Shop.YEAR);
        // Shop.YEAR is a two-digit year the field accepts.
        assertEquals("12/" + Shop.YEAR, expiry.getText().toString());
        // A card is still valid in its expiry month.
        expiry.setText("");
        // The current month in the same MM/yy form the field shows.
        String thisMonth = YearMonth.now().format(DateTimeFormatter.ofPattern("MM/yy"));
        Shop.type(expiry, thisMonth.replace("/", ""));
        assertEquals(thisMonth, expiry.getText().toString());
    }

    @Test
    public void nextNeedsAFullNumberExpiryAndCvv() {
        // A 15-digit number is refused as a card number, not as anything else.
        Shop.enterCard(form, "411111111111111", "07" + Shop.YEAR, "123");
        assertEquals(form.getString(R.string.error_message_card_number), Driver.closeMessage());
        // A month without a year fails on the expiry.
        Shop.enterCard(form, "4111111111111111", "07", "123");
        assertEquals(form.getString(R.string.error_message_card_expiry), Driver.closeMessage());
        // A two-digit CVV fails even though the number and expiry are accepted.
        Shop.enterCard(form, "4111111111111111", "07" + Shop.YEAR, "12");
        assertEquals(form.getString(R.string.error_message_cvv), Driver.closeMessage());
        // None of the refused attempts started another screen.
        assertNull(Driver.nextIntent());
    }

    @Test
    public void scanningACardFillsTheFields() {
        // The scan link starts the card scanner, asking it to require an expiry date.
        form.findViewById(R.id.textview_scan_card).performClick();
        Driver.settle();
        Intent scan = Driver.nextIntent();
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false));
        // A cancelled scan with no data leaves the number empty.
        shadowOf(form).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("", number.getText().toString());
        // The scanner's card holds the month as 3 and a four-digit year; the form turns these into
        // "03/" and the two-digit year.
        CreditCard card = new CreditCard("5555555555554444", 3, 2000 + Integer.parseInt(Shop.YEAR), "737", null, null);
        shadowOf(form).receiveResult(scan, CardIOActivity.RESULT_CARD_INFO, new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card));
        assertEquals("5555 5555 5555 4444", number.getText().toString());
        assertEquals("03/" + Shop.YEAR, expiry.getText().toString());
        assertEquals("737", cvv.getText().toString());
        // A scanned card opens the expiry and CVV panel just as a typed full number does.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_valid_though_cvv).getVisibility());
    }
}
