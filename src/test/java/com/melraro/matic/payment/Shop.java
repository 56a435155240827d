/*
 * Builds the backend state that the payment tests start from, plus the form and gateway-page
 * gestures they share. The constructor signs a customer in and reads back the single address it
 * adds. order() books a job against that address and puts the job, the address and the first
 * service type on the shared App. saveCard() runs the gateway's check, then its approval, then the
 * backend save. Every backend call here uses the constructor's token, so an instance must exist
 * before its other methods run. The static helpers only drive Robolectric views and never call the
 * backend.
 */
package com.melraro.matic.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.Gson;
import com.melraro.matic.Customers;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.CreditCard;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.Service;
import com.melraro.matic.data.model.TelrConfig;
import com.melraro.matic.telr.data.WebViewResponse;
import com.melraro.matic.ui.activities.PaymentWebViewActivity;
import com.melraro.matic.util.ResponseUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Sets up what the payment jobs start from, through the backend's own API: a signed-in customer with an
 * address, an order waiting for its card, and cards saved through the gateway. Also the user's steps that
 * the payment tests share.
 */
final class Shop {

    /** Two digits of a year the cards run to: two years on, as the expiry checks take it. */
    static final String YEAR = String.format("%02d", (LocalDate.now().getYear() + 2) % 100);

    /**
     * The shared App: order() writes the job, address and service into it, and saveCard() reads
     * its customer as the gateway user, so a customer must already be set on it.
     */
    final App app = Driver.app();
    /**
     * Every backend reply is parsed with this Gson, so JSON fields land on the model classes
     * through the app's own mapping.
     */
    final Gson gson = ResponseUtils.createGson();
    /**
     * Session token from signIn, sent with every authenticated call below.
     */
    final String token;
    final Address address;

    /** Signs a new customer in (as the app's login would leave it) and gives the customer one address. */
    Shop() throws IOException {
        token = Customers.signIn("00971501234567");
        Customers.address(token, "Marina Heights");
        // The constructor added exactly one address, so element 0 of the list is that one; an
        // empty list would throw here.
        address = gson.fromJson(Customers.call("GET", "/getAddress", token, null).getAsJsonArray().get(0), Address.class);
    }

    /**
     * Books a 3-hour cleaning for tomorrow at 10:00 and leaves the app as the wizard does when the answer is
     * "Pending Card Confirmation": the answered job (with the wizard's hours price), the address and the service.
     */
    Job order() throws IOException {
        // Books for Customers.inDays(1) with 3 hours, and parses the reply into a Job.
        Job order = gson.fromJson(Customers.book(token, address.getNameId(), Customers.inDays(1), 3, false), Job.class);
        // Only the local Job gets this price; the booking stored by the backend is not touched.
        order.setHoursPrice("105");
        app.setJob(order);
        app.setAddress(address);
        // This list is fetched without a token, and its first entry becomes the app's service.
        app.setService(gson.fromJson(Customers.call("GET", "/service_Types", null, null), Service[].class)[0]);
        return order;
    }

    /** Saves a card as the gateway and the backend allow it: a card check, its approval (this test's own call), the save. */
    void saveCard(String number) throws IOException {
        // The store and key come from the backend, so both gateway requests carry the same
        // credentials the app would use.
        TelrConfig config = gson.fromJson(Customers.call("GET", "/tellerConfig", token, null), TelrConfig.class);
        // Built once so the check request and the complete request share the same store block.
        String store = "<store>" + config.getStore() + "</store><key>" + config.getKey() + "</key>";
        String check = Customers.callForText("POST", "/gateway/mobile.xml", null, "<mobile>" + store + "<app><user>"
                + app.getCustomer().getNameId() + "</user></app><card><number>" + number + "</number></card></mobile>");
        // The greedy pattern swaps the whole reply for the text inside <code>. Because '.' skips
        // line breaks, this only works on a single-line reply; if no <code> tag is found, the
        // whole reply is passed on unchanged.
        String code = check.replaceAll(".*<code>(.*)</code>.*", "$1");
        // Approval is on only for the complete call and is switched off straight after, so later
        // gateway calls are answered unapproved again.
        BackendServer.setPaymentApproved(true);
        String auth = Customers.callForText("POST", "/gateway/mobile_complete.xml", null,
                "<mobile>" + store + "<complete>" + code + "</complete></mobile>");
        BackendServer.setPaymentApproved(false);
        // Saves the card as an approved authorisation ("A"), using the transaction reference
        // pulled out of the complete reply the same way as the code above.
        Customers.call("POST", "/createCreditCard", token, "{\"auth_status\":\"A\",\"auth_tranref\":\""
                + auth.replaceAll(".*<tranref>(.*)</tranref>.*", "$1") + "\"}");
    }

    /** The status of a booking as the backend keeps it. */
    String status(Job job) throws IOException {
        // Reads the job back from the backend instead of trusting the local copy, whose fields
        // order() may have changed.
        return gson.fromJson(Customers.call("GET", "/getJob?nameId=" + job.getNameId(), token, null), Job.class).getC_status();
    }

    /** The names of the customer's saved cards. */
    List<String> cards() throws IOException {
        // Maps each saved card to its name, in the order the backend lists them.
        return Stream.of(gson.fromJson(Customers.call("GET", "/customerCreditCards", token, null), CreditCard[].class))
                .map(CreditCard::getName).collect(Collectors.toList());
    }

    /** Types the keys one by one, as the keyboard would. */
    static void type(EditText field, String keys) {
        // Appending one character at a time runs any TextWatcher on the field once per key, so
        // formatting done while typing takes place just as on a device.
        for (char key : keys.toCharArray())
            field.append(String.valueOf(key));
    }

    /** Fills the card form and presses Next. */
    static void enterCard(Activity form, String number, String expiry, String cvv) {
        fillCard(form, number, expiry, cvv);
        // Next is pressed only after all three fields are filled, so the form validates the
        // complete card.
        form.findViewById(R.id.next).performClick();
    }

    /** Types a card into the form's number, expiry and CVV fields. */
    static void fillCard(Activity form, String number, String expiry, String cvv) {
        ((EditText) form.findViewById(R.id.edittext_card_number)).setText("");
        // The field is cleared just before, so typed keys never get appended to an earlier entry.
        type(form.findViewById(R.id.edittext_card_number), number);
        ((EditText) form.findViewById(R.id.edittext_expiry)).setText("");
        type(form.findViewById(R.id.edittext_expiry), expiry);
        ((EditText) form.findViewById(R.id.edittext_cvv)).setText(cvv);
    }

    /**
     * The gateway's page that the card form opened: the user follows its close (or abort) link, which the
     * app's WebViewClient sees as the WebView would show it; the page's result goes back to the form. The form
     * stays resumed, as it is again by then on a device, so that its dialogs show.
     */
    static void leaveGatewayPage(Activity form, boolean close) {
        // Waits until the form has asked to start an activity, which is the gateway page.
        Driver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Builds the page from the form's own intent, so the page sees exactly the extras the form
        // sent.
        Activity page = Robolectric.buildActivity(PaymentWebViewActivity.class, Driver.nextIntent()).setup().get();
        WebView view = page.findViewById(R.id.webview);
        WebViewResponse reply = (WebViewResponse) page.getIntent().getSerializableExtra("web_view");
        // Confirms the page first loaded the start URL from its WebViewResponse extra.
        assertEquals(reply.getStart(), shadowOf(view).getLastLoadedUrl());
        // Calls the client directly with the close or abort URL, as a tapped link would.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, close ? reply.getClose() : reply.getAbort());
        // The client must end the page on that link, otherwise there would be no result to hand
        // back.
        assertTrue(page.isFinishing());
        // Hands the page's result code and data to the form, together with the intent it started,
        // as onActivityResult would receive them.
        shadowOf(form).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
