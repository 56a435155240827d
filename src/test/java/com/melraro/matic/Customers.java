/*
 * Test helper that drives the backend over HTTP the way the app does. signIn creates and verifies
 * a customer and stores the session in the app; address and book post records with the session
 * token; jobs, upcomingVisits and visitId read them back. Every request goes through callForText,
 * which builds the URL from the app's api_endpoint string and sends the token in X-Session-Token.
 * signIn has to run first, because address reads the customer that the app holds.
 */
package com.melraro.matic;

import static org.junit.Assert.assertFalse;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melraro.matic.core.App;
import com.melraro.matic.data.model.Customer;
import com.melraro.matic.util.ResponseUtils;
import com.melraro.matic.util.UserSession;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * A customer's account, addresses and bookings made at the backend stand-in through its API, as the app's own
 * calls make them.
 */
public final class Customers {

    /**
     * No instances; every member is static.
     */
    private Customers() {
    }

    /**
     * Registers the customer (Sara Haddad) at the backend, logs in with the code it sent and keeps the session on
     * the device as the app does; returns the session token.
     */
    public static String signIn(String phone) throws IOException {
        App app = Driver.app();
        // Added before any request, so the backend knows the phone when the code is asked for.
        BackendServer.addCustomer(phone, "Sara Haddad", "sara@example.com");
        JsonObject request = new JsonObject();
        request.addProperty("phone", phone);
        // The same request object is reused: it gains the code, so the verify call sends the phone
        // and the code together.
        call("POST", "/customerSendVerificationCode", null, request);
        // Reads back the code the backend recorded for this phone, so no real message has to be
        // received.
        request.addProperty("code", BackendServer.lastCode(phone));
        // Parsed with the app's own Gson setup, so the fields map as they do inside the app.
        Customer customer = ResponseUtils.createGson().fromJson(callForText("POST", "/customerVerifyLogin", null, request), Customer.class);
        assertFalse(customer.isError());
        // Saved both to device storage through UserSession and on the App object, which address
        // later reads.
        UserSession.saveUser(app, customer);
        app.setCustomer(customer);
        return customer.getSession_token();
    }

    /** A new address of the signed-in customer on Sheikh Zayed Rd in Dubai Central; returns its nameId. */
    public static String address(String token, String building) throws IOException {
        JsonObject address = new JsonObject();
        // assignedTo comes from the customer held by the app, so signIn has to have run first.
        address.addProperty("assignedTo", Driver.app().getCustomer().getNameId());
        address.addProperty("c_building", building);
        address.addProperty("c_street", "Sheikh Zayed Rd");
        address.addProperty("c_unit", "1204");
        address.addProperty("c_map_lat", "25.2");
        address.addProperty("c_map_lon", "55.27");
        address.addProperty("c_m_region_sector", "Dubai_Central_1");
        address.addProperty("c_bedrooms", "Studio");
        // The nameId in the reply is the address key that book expects as its address argument.
        return call("POST", "/address", token, address).getAsJsonObject().get("nameId").getAsString();
    }

    /** Books home cleaning at the address from that start, once or every week, with the work items; returns the booking as answered. */
    public static JsonObject book(String token, String address, LocalDateTime start, int hours, boolean weekly, String... items) throws IOException {
        // Builds the per-day field prefix from the start's weekday: a Monday gives c_mon_, which
        // leads to c_mon_date, c_mon_time and c_mon_duration.
        String day = "c_" + start.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toLowerCase(Locale.ENGLISH) + "_";
        JsonObject job = new JsonObject();
        job.addProperty("c_m_address", address);
        job.addProperty("c_m_service_type", "Cleaning_1");
        job.addProperty("c_duration", String.valueOf(hours));
        // Weekly is sent as the frequency even for a one-time booking, so only c_job_type tells
        // the two apart.
        job.addProperty("c_job_type", weekly ? "Recurring" : "One time");
        job.addProperty("c_recurring_frequency", "Weekly");
        job.addProperty(day + "date", start.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        job.addProperty(day + "time", start.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")));
        job.addProperty(day + "duration", String.valueOf(hours));
        // Items are joined with a comma and a space, so ("Ironing", "Windows") gives "Ironing,
        // Windows"; no items gives an empty string.
        job.addProperty("workitems", String.join(", ", items));
        JsonObject reply = call("POST", "/jobs", token, job).getAsJsonObject();
        // An error reply becomes an exception carrying the backend's message, so a test fails at
        // the booking call.
        if (reply.get("error").getAsBoolean())
            throw new IllegalStateException(reply.get("message").getAsString());
        return reply;
    }

    /** That many days from today at 10:00. */
    public static LocalDateTime inDays(int days) {
        // Seconds and nanos are zeroed, so the time printed into the day's time field is exactly
        // 10:00:00.
        return LocalDateTime.now().plusDays(days).withHour(10).withMinute(0).withSecond(0).withNano(0);
    }

    /** The customer's bookings with their upcoming visits, as GET /customerJobList has them. */
    public static JsonArray jobs(String token) throws IOException {
        return call("GET", "/customerJobList", token, null).getAsJsonArray();
    }

    /** The upcoming visits of a booking, soonest first. */
    public static JsonArray upcomingVisits(String token, String jobId) throws IOException {
        // Scans every job from customerJobList and compares the ids as strings.
        for (JsonElement job : jobs(token))
            if (job.getAsJsonObject().get("id").getAsString().equals(jobId))
                return job.getAsJsonObject().getAsJsonArray("upcoming_visits");
        // An unknown jobId gives an empty array, not an error.
        return new JsonArray();
    }

    /** The id of a booking's visit, by its place among the upcoming ones. */
    public static String visitId(String token, String jobId, int index) throws IOException {
        // Index 0 is the soonest visit; an index past the end throws from JsonArray.get.
        return upcomingVisits(token, jobId).get(index).getAsJsonObject().get("id").getAsString();
    }

    /** One request to the backend stand-in, with the session token if any; the answer read as JSON. */
    public static JsonElement call(String method, String path, String token, Object body) throws IOException {
        // The whole reply body has to be JSON; an answer that is not JSON makes JsonParser throw.
        return JsonParser.parseString(callForText(method, path, token, body));
    }

    /** One request to the backend stand-in, with the session token and the body's text if any; the answer's body. */
    public static String callForText(String method, String path, String token, Object body) throws IOException {
        // The base URL is the app's api_endpoint string, so tests reach whatever server the app
        // build points at.
        HttpURLConnection http = (HttpURLConnection) new URL(Driver.app().getString(R.string.api_endpoint) + path).openConnection();
        http.setRequestMethod(method);
        // Without a token the request goes out without a session, as the sign-in calls do.
        if (token != null)
            http.setRequestProperty("X-Session-Token", token);
        if (body != null) {
            // Output is turned on only when there is a body, so GET requests carry none.
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                // For a JsonObject, toString gives its JSON text, which is sent as UTF-8 bytes.
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for an error status such as 4xx or 5xx, so those replies come out
        // as an IOException instead of text.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
