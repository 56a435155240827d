package com.melraro.matic.payment;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.CreditCard;
import com.melraro.matic.data.model.Customer;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.Service;
import com.melraro.matic.data.model.TelrConfig;
import com.melraro.matic.telr.data.WebViewResponse;
import com.melraro.matic.ui.activities.PaymentWebViewActivity;
import com.melraro.matic.util.ResponseUtils;
import com.melraro.matic.util.UserSession;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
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

    static final String[] DAYS = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
    /** Two digits of a year the cards run to: two years on, as the expiry checks take it. */
    static final String YEAR = String.format("%02d", (LocalDate.now().getYear() + 2) % 100);

    final App app = (App) RuntimeEnvironment.getApplication();
    final Gson gson = ResponseUtils.createGson().gson;
    final String endpoint = app.getString(R.string.api_endpoint);
    final Customer customer;
    final Address address;

    /** Signs a new customer in (as the app's login would leave it) and gives the customer one address. */
    Shop() throws IOException {
        String phone = "00971501234567";
        BackendServer.addCustomer(phone, "Sara Haddad", "sara@example.com");
        call("POST", "/customerSendVerificationCode", "{\"phone\":\"" + phone + "\"}", null);
        customer = gson.fromJson(call("POST", "/customerVerifyLogin",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + BackendServer.lastCode(phone) + "\"}", null), Customer.class);
        UserSession.saveUser(app, customer);
        app.setCustomer(customer);
        address = gson.fromJson(call("POST", "/address", "{\"name\":\"Home\",\"c_building\":\"Marina Heights\","
                + "\"c_unit\":\"1204\",\"c_street\":\"Al Marsa St\",\"c_m_region_sector\":\"Dubai_Marina_2\"}", token()), Address.class);
    }

    String token() {
        return customer.getSession_token();
    }

    /**
     * Books a 3-hour cleaning for tomorrow at 10:00 and leaves the app as the wizard does when the answer is
     * "Pending Card Confirmation": the answered job (with the wizard's hours price), the address and the service.
     */
    Job order() throws IOException {
        LocalDate day = LocalDate.now().plusDays(1);
        String key = "c_" + DAYS[day.getDayOfWeek().getValue() - 1] + "_";
        JsonObject job = new JsonObject();
        job.addProperty("c_m_service_type", "Cleaning_1");
        job.addProperty("c_m_address", address.getNameId());
        job.addProperty("c_duration", "3");
        job.addProperty("c_job_type", "One Time");
        job.addProperty(key + "date", day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        job.addProperty(key + "time", day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + " 10:00:00");
        job.addProperty(key + "duration", "3");
        Job order = gson.fromJson(call("POST", "/jobs", job.toString(), token()), Job.class);
        order.setHoursPrice("105");
        app.setJob(order);
        app.setAddress(address);
        app.setService(gson.fromJson(call("GET", "/service_Types", null, null), Service[].class)[0]);
        return order;
    }

    /** Saves a card as the gateway and the backend allow it: a card check, its approval (this test's own call), the save. */
    void saveCard(String number) throws IOException {
        TelrConfig config = gson.fromJson(call("GET", "/tellerConfig", null, token()), TelrConfig.class);
        String store = "<store>" + config.getStore() + "</store><key>" + config.getKey() + "</key>";
        String check = call("POST", "/gateway/mobile.xml", "<mobile>" + store + "<app><user>" + customer.getNameId() + "</user></app><card><number>"
                + number + "</number></card></mobile>", null);
        String code = check.replaceAll(".*<code>(.*)</code>.*", "$1");
        BackendServer.setPaymentApproved(true);
        String auth = call("POST", "/gateway/mobile_complete.xml", "<mobile>" + store + "<complete>" + code + "</complete></mobile>", null);
        BackendServer.setPaymentApproved(false);
        call("POST", "/createCreditCard", "{\"auth_status\":\"A\",\"auth_tranref\":\"" + auth.replaceAll(".*<tranref>(.*)</tranref>.*", "$1")
                + "\"}", token());
    }

    /** The status of a booking as the backend keeps it. */
    String status(Job job) throws IOException {
        return gson.fromJson(call("GET", "/getJob?nameId=" + job.getNameId(), null, token()), Job.class).getC_status();
    }

    /** The names of the customer's saved cards. */
    List<String> cards() throws IOException {
        return Stream.of(gson.fromJson(call("GET", "/customerCreditCards", null, token()), CreditCard[].class))
                .map(CreditCard::getName).collect(Collectors.toList());
    }

    /** One request to the backend stand-in; the answer's body. */
    String call(String method, String path, String body, String token) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(endpoint + path).openConnection();
        http.setRequestMethod(method);
        if (token != null)
            http.setRequestProperty("X-Session-Token", token);
        if (body != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(UTF_8));
            }
        }
        return new String(http.getInputStream().readAllBytes(), UTF_8);
    }

    /** Types the keys one by one, as the keyboard would. */
    static void type(EditText field, String keys) {
        for (char key : keys.toCharArray())
            field.append(String.valueOf(key));
    }

    /** Fills the card form and presses Next. */
    static void enterCard(Activity form, String number, String expiry, String cvv) {
        fillCard(form, number, expiry, cvv);
        form.findViewById(R.id.next).performClick();
    }

    /** Types a card into the form's number, expiry and CVV fields. */
    static void fillCard(Activity form, String number, String expiry, String cvv) {
        ((EditText) form.findViewById(R.id.edittext_card_number)).setText("");
        type(form.findViewById(R.id.edittext_card_number), number);
        ((EditText) form.findViewById(R.id.edittext_expiry)).setText("");
        type(form.findViewById(R.id.edittext_expiry), expiry);
        ((EditText) form.findViewById(R.id.edittext_cvv)).setText(cvv);
    }

    /** The message of the dialog showing, which the user then closes. */
    static String message() {
        Driver.waitFor(() -> Driver.dialog() != null);
        AlertDialog dialog = (AlertDialog) Driver.dialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Driver.settle();
        return message;
    }

    /**
     * The gateway's page that the card form opened: the user follows its close (or abort) link, which the
     * app's WebViewClient sees as the WebView would show it; the page's result goes back to the form. The form
     * stays resumed, as it is again by then on a device, so that its dialogs show.
     */
    static void leaveGatewayPage(Activity form, boolean close) {
        Driver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity page = Robolectric.buildActivity(PaymentWebViewActivity.class, Driver.nextIntent()).setup().get();
        WebView view = page.findViewById(R.id.webview);
        WebViewResponse reply = (WebViewResponse) page.getIntent().getSerializableExtra("web_view");
        assertEquals(reply.getStart(), shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, close ? reply.getClose() : reply.getAbort());
        assertTrue(page.isFinishing());
        shadowOf(form).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
