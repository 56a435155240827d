/*
 * Pays for an order with a saved or a new card, runs the Billing screen and checks the declined
 * paths, using a Shop fixture to save cards and create the order on the backend.
 * BackendServer.setPaymentApproved decides how the gateway answers, so it is set before any step
 * that pays. Results are checked on both sides: the screen's result code and next intent, and the
 * backend's card list and order status read through Shop. Since the started screens are not
 * linked, a finished form's result is handed back by hand with receiveResult, and screenshots are
 * taken of the main screens.
 */
package com.melraro.matic.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.BackendServer;

import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.ui.activities.BillingActivity;
import com.melraro.matic.ui.activities.ConfirmationResultsActivity;
import com.melraro.matic.ui.activities.CreditCardActivity;
import com.melraro.matic.ui.activities.CreditCardsListActivity;
import com.melraro.matic.ui.activities.HelpActivity;
import com.melraro.matic.ui.activities.HomeActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Paying for a booking (with a saved card or a new one), the Billing screen, and their declined paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentJobsTest {

    /**
     * Created after the backend starts; it holds the customer's address used by the screens and
     * the checks.
     */
    Shop shop;

    @Before
    public void setUp() throws Exception {
        Driver.startBackend();
        shop = new Shop();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The row of a card list that shows this text. */
    static View row(Activity screen, String text) {
        // The rows are matched by the text of their name view; the holder inside the row is
        // returned because it is what takes the click.
        ViewGroup rows = Driver.rows(screen);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Driver.text(rows.getChildAt(i), R.id.name).equals(text))
                return rows.getChildAt(i).findViewById(R.id.holder);
        }
        throw new AssertionError("no card " + text);
    }

    @Test
    public void payWithSavedCard() throws Exception {
        shop.saveCard("4111111111111111");
        shop.saveCard("5555555555554444");
        Job order = shop.order();
        CreditCardsListActivity list = Driver.start(CreditCardsListActivity.class);
        Driver.screenshot(list, "payment-saved-cards");
        // Approval is set before the tap, since tapping a saved card pays at once.
        BackendServer.setPaymentApproved(true);
        row(list, "Credit ending 4444").performClick();
        assertTrue(Driver.waitFor(list::isFinishing));
        // The card list finishes with RESULT_OK and moves on to the results screen.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(ConfirmationResultsActivity.class.getName(), Driver.nextIntent().getComponent().getClassName());
        // The backend marks the paid order as confirmed.
        assertEquals("Confirmed", shop.status(order));
    }

    @Test
    public void cancellingThePaymentGoesHome() throws Exception {
        shop.saveCard("4111111111111111");
        shop.order();
        CreditCardsListActivity list = Driver.start(CreditCardsListActivity.class);
        list.findViewById(R.id.back).performClick();
        Driver.settle();
        Driver.screenshot(list, "payment-cancel");
        ((AlertDialog) Driver.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative answer keeps the card list open.
        Driver.settle();
        assertFalse(list.isFinishing());
        list.findViewById(R.id.back).performClick();
        Driver.settle();
        ((AlertDialog) Driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Driver.settle();
        // The positive answer abandons payment and goes back to Home.
        assertTrue(list.isFinishing());
        assertEquals(HomeActivity.class.getName(), Driver.nextIntent().getComponent().getClassName());
    }

    @Test
    public void addCardWhilePaying() throws Exception {
        Job order = shop.order();
        BackendServer.setPaymentApproved(true);
        CreditCardsListActivity list = Driver.start(CreditCardsListActivity.class);
        // With no saved card, the list opens the form itself, so it is taken from the next started
        // screen.
        Activity form = Driver.next(); // no saved card: the form opens at once
        Shop.enterCard(form, "4111111111111", "07" + Shop.YEAR, "123");
        // 13 digits are refused before anything is sent.
        assertEquals(form.getString(R.string.error_message_card_number), Driver.closeMessage());
        Shop.fillCard(form, "4111111111111111", "07" + Shop.YEAR, "123");
        // The typed values are allowed to settle before Next is tapped.
        Driver.settle();
        Driver.screenshot(form, "payment-card-form");
        form.findViewById(R.id.next).performClick();
        // Leaving the gateway page with true stands for a payment that went through on that page.
        Shop.leaveGatewayPage(form, true);
        assertTrue(Driver.waitFor(form::isFinishing));
        // The form's result code and data are handed to the card list, which then finishes itself.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(list.isFinishing());
        Activity done = Driver.next();
        assertTrue(done instanceof ConfirmationResultsActivity);
        Driver.screenshot(done, "payment-booking-placed");
        // Only the card added on the form is saved.
        assertEquals(List.of("Credit ending 1111"), shop.cards());
        assertEquals("Confirmed", shop.status(order));
    }

    @Test
    public void billingAddsACardForTheFirstAddress() throws Exception {
        BackendServer.setPaymentApproved(true);
        Activity help = Driver.start(HelpActivity.class);
        ListView drawer = help.findViewById(R.id.matic_navigation_drawer);
        // Position 2 of the navigation drawer is the Billing entry.
        drawer.performItemClick(drawer.getChildAt(2), 2, 2); // Billing
        BillingActivity billing = (BillingActivity) Driver.next();
        // Billing starts the form on its own when there is no card, so the test waits for that
        // request.
        Driver.waitFor(() -> shadowOf(billing).peekNextStartedActivity() != null);
        Activity form = Driver.next(); // no card yet: adding one starts at once
        Intent add = form.getIntent();
        assertTrue(add.hasExtra("add_no_job"));
        // The form is asked to add a card for the customer's address, with no job attached.
        assertEquals(shop.address.getNameId(), ((Address) add.getSerializableExtra("address")).getNameId());
        Shop.enterCard(form, "5555555555554444", "11" + Shop.YEAR, "321");
        Shop.leaveGatewayPage(form, true);
        assertTrue(Driver.waitFor(form::isFinishing));
        // The add intent is the request, so Billing reloads its cards after the result.
        shadowOf(billing).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Billing lists exactly the one new card once it has reloaded.
        assertTrue(Driver.waitFor(() -> Driver.rows(billing).getChildCount() == 1));
        row(billing, "Credit ending 4444");
        Driver.screenshot(billing, "payment-billing");
        // The action icon opens the card form again.
        billing.findViewById(R.id.actionIcon).performClick();
        assertEquals(CreditCardActivity.class.getName(), Driver.nextIntent().getComponent().getClassName());
    }

    @Test
    public void declinedPaymentsShowTheReasonAndChangeNothing() throws Exception {
        shop.saveCard("4111111111111111");
        Job order = shop.order();
        CreditCardsListActivity list = Driver.start(CreditCardsListActivity.class);
        row(list, "Credit ending 1111").performClick();
        // With no approval set, paying with the saved card is declined, and the list stays open.
        assertEquals("The payment was declined.", Driver.closeMessage());
        assertFalse(list.isFinishing());
        list.findViewById(R.id.actionIcon).performClick();
        Activity form = Driver.next();
        Shop.enterCard(form, "4111111111111112", "07" + Shop.YEAR, "123");
        // A 16-digit number can still be refused as not valid, not only for its length.
        assertEquals("The card number is not valid.", Driver.closeMessage());
        Shop.enterCard(form, "5555555555554444", "07" + Shop.YEAR, "123");
        Shop.leaveGatewayPage(form, false);
        // Leaving the gateway page without success shows a toast instead of a dialog.
        assertEquals("The transaction wasn't successful", ShadowToast.getTextOfLatestToast());
        Shop.enterCard(form, "5555555555554444", "07" + Shop.YEAR, "123");
        Shop.leaveGatewayPage(form, true);
        // Even after the gateway page succeeds, the card itself is declined because approval is
        // still off.
        assertEquals("The card was declined.", Driver.closeMessage());
        Driver.screenshot(form, "payment-declined");
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(R.id.next).isShown());
        // The declined card was not saved, and the order is still waiting for a card.
        assertEquals(List.of("Credit ending 1111"), shop.cards());
        assertEquals("Pending Card Confirmation", shop.status(order));
    }

    @Test
    public void aRootedDeviceMayNotPay() throws Exception {
        shop.order();
        // The test-keys tag makes the device look rooted to the app.
        ShadowBuild.setTags("release-keys,test-keys");
        CreditCardsListActivity list = Driver.start(CreditCardsListActivity.class);
        // The card list never builds its list; it shows the rooted-device message and finishes.
        assertNull(list.findViewById(R.id.recyclerView));
        assertEquals(list.getString(R.string.error_message_rooted), Driver.closeMessage());
        assertTrue(list.isFinishing());
    }
}
