package com.melraro.matic.booking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.data.model.Customer;
import com.melraro.matic.util.ResponseUtils;
import com.melraro.matic.util.UserSession;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

/**
 * A customer's data made through the backend's API as the app's own calls make it, and the taps of a user
 * moving through the booking wizard.
 */
final class Setup {

    private Setup() {
    }

    static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Registers the customer, logs in with the code the backend sent and keeps the session on the device. */
    static String signIn(String phone) throws IOException {
        BackendServer.addCustomer(phone, "Sara Haddad", "sara@example.com");
        JsonObject request = new JsonObject();
        request.addProperty("phone", phone);
        call("POST", "/customerSendVerificationCode", null, request);
        request.addProperty("code", BackendServer.lastCode(phone));
        String reply = call("POST", "/customerVerifyLogin", null, request).toString();
        Customer customer = ResponseUtils.createGson().a(reply, Customer.class);
        UserSession.saveUser(app(), customer);
        app().setCustomer(customer);
        return customer.getSession_token();
    }

    /** A new address of the signed-in customer in Dubai Central; returns its nameId. */
    static String address(String token, String building) throws IOException {
        JsonObject a = new JsonObject();
        a.addProperty("assignedTo", app().getCustomer().getNameId());
        a.addProperty("c_building", building);
        a.addProperty("c_street", "Sheikh Zayed Rd");
        a.addProperty("c_unit", "1204");
        a.addProperty("c_map_lat", "25.2");
        a.addProperty("c_map_lon", "55.27");
        a.addProperty("c_m_region_sector", "Dubai_Central_1");
        a.addProperty("c_bedrooms", "Studio");
        return call("POST", "/address", token, a).getAsJsonObject().get("nameId").getAsString();
    }

    /** Books 3 hours of home cleaning at the address, days from today at that hour, once or weekly. */
    static JsonObject book(String token, String address, int days, int hour, boolean weekly) throws IOException {
        LocalDate day = LocalDate.now().plusDays(days);
        String name = day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toLowerCase(Locale.ENGLISH);
        JsonObject job = new JsonObject();
        job.addProperty("c_m_address", address);
        job.addProperty("c_m_service_type", "Cleaning_1");
        job.addProperty("c_duration", "3");
        job.addProperty("c_job_type", weekly ? "Recurring" : "One time");
        job.addProperty("c_recurring_frequency", "Weekly");
        job.addProperty("c_" + name + "_time", day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + String.format(" %02d:00:00", hour));
        return call("POST", "/jobs", token, job).getAsJsonObject();
    }

    /** The customer's bookings with their upcoming visits, as GET /customerJobList has them. */
    static JsonArray jobs(String token) throws IOException {
        return call("GET", "/customerJobList", token, null).getAsJsonArray();
    }

    static JsonElement call(String method, String path, String token, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(app().getString(R.string.api_endpoint) + path).openConnection();
        c.setRequestMethod(method);
        if (token != null)
            c.setRequestProperty("X-Session-Token", token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Waits for the next screen the app starts and starts it from the app's intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent[] intent = new Intent[1];
        assertTrue("no screen started", Driver.waitFor(() -> (intent[0] = Driver.nextIntent()) != null));
        Class<?> cls = Class.forName(intent[0].getComponent().getClassName());
        if (cls != expected)
            throw new AssertionError("started " + cls.getSimpleName() + ", expected " + expected.getSimpleName());
        return Driver.start((Class<T>) cls, intent[0]);
    }

    /** The class of the next screen the app asks for, waiting for it, without starting it. */
    static Intent nextIntent() {
        Intent[] intent = new Intent[1];
        assertTrue("no screen started", Driver.waitFor(() -> (intent[0] = Driver.nextIntent()) != null));
        return intent[0];
    }

    /** Taps a view and lets the app act on it (clicks are debounced until the main looper runs). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Driver.settle();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void handBack(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The rows of the app's list view (a RecyclerView: a scroll view around a column of rows). */
    static ViewGroup rows(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        return (ViewGroup) list.getChildAt(0);
    }

    /** Selects the wheel's items in turn and returns their labels. */
    static List<String> items(AbstractWheel wheel) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < wheel.getViewAdapter().a(); i++) {
            wheel.setCurrentItem(i);
            labels.add(((TextView) wheel.getChildAt(1).findViewById(R.id.text)).getText().toString());
        }
        return labels;
    }

    /** Home as it opens for the customer: the next cleaning's date, once the bookings have loaded. */
    static String nextCleaningOnHome(Activity home) {
        assertTrue(Driver.waitFor(() -> home.findViewById(R.id.layout_next_cleaning).isShown()));
        return ((TextView) home.findViewById(R.id.textview_next_cleaning_on)).getText().toString();
    }

    /** The titles of the bookings in the bookings list (the address of each). */
    static List<String> bookingsList(Activity bookings) {
        ListView list = bookings.findViewById(R.id.listView);
        assertTrue(Driver.waitFor(() -> list.isShown() && list.getChildCount() > 0));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return titles;
    }
}
