package com.melraro.matic.visits;


import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.data.model.Customer;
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

import org.robolectric.RuntimeEnvironment;

/**
 * A customer signed in on the device, with addresses and bookings made through the backend's API as the app's
 * own calls make them.
 */
final class Account {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    private final String base;
    private final String token;

    /** Registers the customer at the backend, logs in with the code it sent, and keeps the session on the device. */
    Account(String phone) throws IOException {
        App app = (App) RuntimeEnvironment.getApplication();
        base = app.getString(R.string.api_endpoint);
        BackendServer.addCustomer(phone, "Sara Haddad", "sara@example.com");
        JsonObject request = new JsonObject();
        request.addProperty("phone", phone);
        call("POST", "/customerSendVerificationCode", request, null);
        request.addProperty("code", BackendServer.lastCode(phone));
        JsonObject reply = call("POST", "/customerVerifyLogin", request, null).getAsJsonObject();
        Customer customer = new Gson().fromJson(reply, Customer.class);
        token = customer.getSession_token();
        UserSession.saveUser(app, customer);
        app.setCustomer(customer);
    }

    /** A new address in Dubai Central; returns its nameId. */
    String address(String building, String street) throws IOException {
        JsonObject a = new JsonObject();
        a.addProperty("c_building", building);
        a.addProperty("c_street", street);
        a.addProperty("c_unit", "12");
        a.addProperty("c_bedrooms", "2");
        a.addProperty("c_m_region_sector", "Dubai_Central_1");
        return call("POST", "/address", a, token).getAsJsonObject().get("nameId").getAsString();
    }

    /** Books home cleaning at the address from that start, once or every week; returns the job's id. */
    String book(String address, LocalDateTime start, int hours, boolean weekly) throws IOException {
        String day = start.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toLowerCase(Locale.ENGLISH);
        JsonObject job = new JsonObject();
        job.addProperty("c_m_address", address);
        job.addProperty("c_m_service_type", "Cleaning_1");
        job.addProperty("c_duration", String.valueOf(hours));
        job.addProperty("c_job_type", weekly ? "Recurring" : "One time");
        job.addProperty("c_recurring_frequency", "Weekly");
        job.addProperty("c_" + day + "_date", start.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        job.addProperty("c_" + day + "_time", start.format(TIME));
        job.addProperty("c_" + day + "_duration", String.valueOf(hours));
        JsonObject reply = call("POST", "/jobs", job, token).getAsJsonObject();
        if (reply.get("error").getAsBoolean())
            throw new IllegalStateException(reply.get("message").getAsString());
        return reply.get("id").getAsString();
    }

    /** The upcoming visits of a job, soonest first, as GET /customerJobList has them. */
    JsonArray visits(String jobId) throws IOException {
        for (JsonElement job : call("GET", "/customerJobList", null, token).getAsJsonArray())
            if (job.getAsJsonObject().get("id").getAsString().equals(jobId))
                return job.getAsJsonObject().getAsJsonArray("upcoming_visits");
        return new JsonArray();
    }

    /** Answers the customer's pending visit extension as PUT /visits does. */
    JsonObject answerExtension(String status) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("c_extension_status", status);
        return call("PUT", "/visits", answer, token).getAsJsonObject();
    }

    /** Ends the session at the backend, as signing out on another device would. */
    void signOut() throws IOException {
        call("PUT", "/customerLogout", null, token);
    }

    /** The id of a job's visit, by its place among the upcoming ones. */
    String visitId(String jobId, int index) throws IOException {
        return visits(jobId).get(index).getAsJsonObject().get("id").getAsString();
    }

    /** The first start on the hour after that time, within opening hours (8 to 18) for a visit that long. */
    static LocalDateTime slot(LocalDateTime after, int hours) {
        LocalDateTime t = after.withMinute(0).withSecond(0).withNano(0).plusHours(1);
        while (t.getHour() < 8 || t.getHour() + hours > 18)
            t = t.plusHours(1);
        return t;
    }

    /** That many days from today at 10:00. */
    static LocalDateTime inDays(int days) {
        return LocalDateTime.now().plusDays(days).withHour(10).withMinute(0).withSecond(0).withNano(0);
    }

    private JsonElement call(String method, String path, JsonObject body, String session) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (session != null)
            c.setRequestProperty("X-Session-Token", session);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
    }
}
