// Stand-in for two outside servers the app talks to and that cannot be had: the app's own backend
// (the JSON API behind data/WebApi) and the card payment gateway's XML "mobile" API (used by telr/).
// Data lives in memory, fresh at each start, seeded from the class-path resource /backend/seed.json.
// The gateway part is a billing stand-in: it declines until a test calls setPaymentApproved(true).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One HTTP server on localhost: the app's API at "/" and the payment gateway under "/gateway/".
 * The customer is identified by the X-Session-Token request header. Business errors answer HTTP 200
 * with {"error":true,"message":...}; a missing or ended session adds "status":401.
 */
public class BackendServer {
    static final int PORT = 8089;
    static final String[] DAYS = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    static final DateTimeFormatter DAY_KEY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Visits start from 8:00 and end by 18:00; recurring jobs get visits for the next 4 weeks. */
    static final int OPEN = 8, CLOSE = 18, HORIZON_DAYS = 28;
    static final String PENDING = "Pending Card Confirmation";
    /** Calls typed as lists in the app: they cannot carry an error object, so 401 goes out as HTTP 401. */
    static final Set<String> LISTS = Set.of("GET /getAddress", "GET /customerCreditCards", "POST /createVisits");
    static final Gson GSON = new Gson();
    static final Random RANDOM = new SecureRandom();

    private static HttpServer server;
    private static ExecutorService executor;
    private static JsonObject seed;
    private static int lastId;
    private static boolean paymentApproved;
    private static final Map<String, JsonObject> sessions = new HashMap<>();   // token -> customer
    private static final Map<String, String> codes = new HashMap<>();          // phone -> code
    private static final Map<String, JsonObject> extensions = new HashMap<>(); // customer nameId -> request
    private static final Map<String, JsonObject> payments = new HashMap<>();   // gateway code -> card check
    private static final Map<String, JsonObject> approvals = new HashMap<>();  // gateway tranref -> card check
    private static final List<JsonObject> customers = new ArrayList<>(), addresses = new ArrayList<>(),
            jobs = new ArrayList<>(), visits = new ArrayList<>(), cards = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start(PORT);
        Thread.currentThread().join();
    }

    /** Starts (or restarts) the server on localhost with fresh data from seed.json. */
    public static synchronized HttpServer start(int port) throws IOException {
        stop();
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        for (Map<?, ?> m : List.of(sessions, codes, extensions, payments, approvals)) m.clear();
        for (List<?> l : List.of(customers, addresses, jobs, visits, cards)) l.clear();
        lastId = 0;
        paymentApproved = false;
        // This binds to the loopback address only, so only clients on this machine reach it, while
        // the real backend and gateway are reached over the network.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendServer::handle);
        server.start();
        log("listening on http://localhost:" + port);
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    // ---- test hooks ----

    /** The verification code last sent to this phone, or null once it has been used. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The gateway and verifyCreditCard decline until a test sets this to true. */
    public static synchronized void setPaymentApproved(boolean approved) {
        paymentApproved = approved;
    }

    /** Registers a customer directly (as POST /customer would) and returns its nameId. */
    public static synchronized String addCustomer(String phone, String name, String email) {
        JsonObject c = newCustomer();
        c.addProperty("phone", phone);
        c.addProperty("name", name);
        c.addProperty("email", email);
        splitName(c);
        return s(c, "nameId");
    }

    /** Marks a visit as done, so it leaves the job list and shows in the history. */
    public static synchronized boolean completeVisit(String visitId) {
        JsonObject v = find(visits, "id", visitId);
        if (v != null) v.addProperty("_done", true);
        return v != null;
    }

    /** Lets time reach a visit: it began half an hour ago, so it is in progress now. */
    public static synchronized boolean startVisit(String visitId) {
        JsonObject v = find(visits, "id", visitId);
        if (v != null) v.addProperty("c_visit_date", LocalDateTime.now().minusMinutes(30).format(TIME));
        return v != null;
    }

    /** Puts a pending request on the visit to extend it by some hours; PUT /visits answers it. */
    public static synchronized boolean requestExtension(String visitId, int hours) {
        JsonObject v = find(visits, "id", visitId);
        if (v == null) return false;
        JsonObject request = new JsonObject();
        request.addProperty("visit", visitId);
        request.addProperty("hours", hours);
        extensions.put(s(jobOf(v), "_customer"), request);
        return true;
    }

    // ---- HTTP ----

    record Reply(int code, String type, String body) {
    }

    static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            synchronized (BackendServer.class) {
                reply = route(ex, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, err(String.valueOf(e)));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code());
        byte[] bytes = reply.body().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Reply route(HttpExchange ex, String body) throws Exception {
        String path = ex.getRequestURI().getPath();
        // The gateway pages are served by this same server under /gateway/, not from a separate
        // host. The base for the webview links comes from the request's Host header, so those
        // links lead back here.
        if (path.startsWith("/gateway/")) {
            return gateway(path.substring("/gateway/".length()), body, "http://" + ex.getRequestHeaders().getFirst("Host"));
        }
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        String[] parts = path.split("/");
        String id = parts.length > 2 ? parts[2].replaceAll("\\.json$", "") : null;
        String call = ex.getRequestMethod() + " /" + (parts.length > 1 ? parts[1] : "");
        JsonElement in = body.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        JsonObject b = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();

        switch (call) { // calls open to guests
            case "POST /customerSendVerificationCode": return json(200, sendCode(b, "1".equals(q.get("forRegister"))));
            case "POST /customerVerifyLogin": return json(200, verifyLogin(b));
            case "POST /customer": return json(200, register(b));
            case "POST /customerFBLogin": return json(200, facebookLogin(b));
            case "GET /service_Types": return json(200, seed.get("services"));
            case "GET /workitems": {
                JsonElement items = seed.getAsJsonObject("workitems").get(String.valueOf(q.get("c_m_service_type")));
                return json(200, items != null ? items : new JsonArray());
            }
            case "GET /region_Sectors": return json(200, seed.get("regions"));
            case "GET /visitsBlockedHoursOfDay": return json(200, hours(q));
        }

        String token = ex.getRequestHeaders().getFirst("X-Session-Token");
        // Here a session ends only at logout or when the server restarts; nothing else makes a
        // token fail, though the 401 message speaks of expiry.
        JsonObject me = token == null ? null : sessions.get(token);
        if (me == null) {
            JsonObject e = err("Your session has expired. Please log in again.");
            e.addProperty("status", 401);
            return json(LISTS.contains(call) ? 401 : 200, e);
        }
        switch (call) {
            case "PUT /customerLogout":
                sessions.remove(token);
                return json(200, ok("You have been logged out."));
            case "GET /myCustomerProfile": return json(200, customerOut(me, token));
            case "PUT /myCustomerProfileSave": return json(200, saveProfile(me, token, b));
            case "GET /getAddress": {
                JsonArray list = new JsonArray();
                for (JsonObject a : addressesOf(me)) {
                    if (a.get("assignedTo").getAsString().equals(q.getOrDefault("assignedTo", s(me, "nameId")))) list.add(addressOut(a));
                }
                return json(200, list);
            }
            case "POST /address": return json(200, createAddress(me, b));
            case "PUT /address": {
                JsonObject a = find(addressesOf(me), "id", id);
                return a == null ? json(404, err("Address not found.")) : json(200, editAddress(a, b));
            }
            case "DELETE /address": return json(200, deleteAddress(me, id));
            case "GET /getJob": {
                JsonObject job = find(jobsOf(me), "nameId", q.get("nameId"));
                return json(200, job == null ? err("Booking not found.") : jobOut(job, true));
            }
            case "POST /jobs": {
                String merge = q.get("mergeJob");
                if (merge == null) return json(200, saveJob(me, b, null, false));
                JsonObject job = find(jobsOf(me), "id", merge);
                return json(200, job == null ? err("Booking not found.") : saveJob(me, b, job, false));
            }
            case "PUT /jobs": {
                JsonObject job = find(jobsOf(me), "id", id);
                return json(200, job == null ? err("Booking not found.") : saveJob(me, b, job, true));
            }
            case "POST /createVisits": return createVisits(me, q.get("jobId"), in);
            case "GET /customerJobList": {
                JsonArray list = new JsonArray();
                jobsOf(me).stream().filter(j -> !j.has("_cancelled") && !upcoming(j).isEmpty())
                        .sorted(Comparator.comparing(j -> startOf(upcoming(j).get(0))))
                        .forEach(j -> list.add(booking(j)));
                return json(200, list);
            }
            case "GET /customerVisitHistory": {
                JsonArray list = new JsonArray();
                visits.stream().filter(v -> isPast(v) && jobsOf(me).contains(jobOf(v)))
                        .sorted(Comparator.comparing(BackendServer::startOf).reversed())
                        .forEach(v -> list.add(visitRow(v)));
                return json(200, list);
            }
            case "POST /customerCreateServiceProviderRating": return json(200, rate(me, b));
            case "GET /jobCancel": return json(200, cancelJob(me, q));
            case "GET /visitCancel": return json(200, cancelVisit(me, q));
            case "PUT /visits": return json(200, answerExtension(me, b));
            case "GET /customerCreditCards": {
                JsonArray list = new JsonArray();
                for (JsonObject c : cards) if (s(c, "_customer").equals(s(me, "nameId"))) list.add(out(c));
                return json(200, list);
            }
            case "GET /tellerConfig": {
                JsonObject config = seed.getAsJsonObject("gateway").deepCopy();
                config.addProperty("error", false);
                return json(200, config);
            }
            case "POST /createCreditCard": return json(200, createCard(me, b));
            case "POST /verifyCreditCard": return json(200, chargeCard(me, b));
        }
        return json(404, err("Unknown request " + call));
    }

    // ---- customers ----

    static JsonObject sendCode(JsonObject b, boolean register) {
        String phone = s(b, "phone");
        if (empty(phone)) return err("Please enter your mobile number.");
        boolean known = find(customers, "phone", phone) != null;
        if (register && known) {
            JsonObject e = err("This mobile number is already registered. Please log in.");
            JsonObject errors = new JsonObject();
            errors.add("error", e.get("message"));
            e.add("errors", errors);
            return e;
        }
        if (!register && !known) return err("No account uses this mobile number. Please sign up first.");
        // The code reaches no phone, although the reply says it was sent. It is only printed to
        // standard output and kept in codes, where lastCode reads it.
        String code = digits(4);
        codes.put(phone, code);
        log("verification code for " + phone + ": " + code);
        return ok("We have sent a verification code to " + phone + ".");
    }

    static boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    static JsonObject verifyLogin(JsonObject b) {
        JsonObject c = find(customers, "phone", s(b, "phone"));
        if (c == null || !useCode(s(b, "phone"), s(b, "code"))) return err("The verification code is not valid.");
        copy(b, c, "device_id", "c_push_notif_key");
        return signIn(c);
    }

    static JsonObject register(JsonObject b) {
        String phone = s(b, "phone");
        if (empty(phone) || find(customers, "phone", phone) != null) return err("This mobile number is already registered. Please log in.");
        if (!useCode(phone, s(b, "code"))) return err("The verification code is not valid.");
        if (empty(s(b, "name")) || empty(s(b, "email"))) return err("Please enter your name and email.");
        JsonObject c = newCustomer();
        copy(b, c, "name", "firstName", "lastName", "email", "phone", "device_id", "c_push_notif_key", "c_fb_token");
        splitName(c);
        return signIn(c);
    }

    static JsonObject facebookLogin(JsonObject b) {
        String fb = s(b, "c_fb_token");
        // The token is only compared as a string with the c_fb_token stored at registration or on
        // earlier logins; it is never verified with Facebook.
        JsonObject c = empty(fb) ? null : find(customers, "c_fb_token", fb);
        if (c == null) return err("No account is linked to this Facebook user.");
        copy(b, c, "c_push_notif_key");
        return signIn(c);
    }

    static JsonObject saveProfile(JsonObject me, String token, JsonObject b) {
        if (empty(s(b, "name")) || empty(s(b, "email"))) return err("Please enter your name and email.");
        copy(b, me, "name", "email", "firstName", "lastName");
        if (empty(s(b, "firstName"))) {
            me.remove("firstName");
            splitName(me);
        }
        JsonObject o = customerOut(me, token);
        o.addProperty("message", "Your profile has been updated.");
        return o;
    }

    static JsonObject newCustomer() {
        JsonObject c = new JsonObject();
        String id = nextId();
        c.addProperty("id", id);
        c.addProperty("nameId", "Customer_" + id);
        customers.add(c);
        return c;
    }

    /** Fills firstName/lastName from name when no first name was given (split at the first space). */
    static void splitName(JsonObject c) {
        String name = s(c, "name");
        if (!empty(s(c, "firstName")) || empty(name)) return;
        String[] parts = name.trim().split(" ", 2);
        c.addProperty("firstName", parts[0]);
        c.addProperty("lastName", parts.length > 1 ? parts[1] : "");
    }

    static JsonObject signIn(JsonObject c) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, c);
        return customerOut(c, token);
    }

    static JsonObject customerOut(JsonObject c, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        copy(c, o, "id", "nameId", "name", "firstName", "lastName", "email", "phone");
        o.addProperty("c_session_token_android", token);
        return o;
    }

    // ---- addresses ----

    static List<JsonObject> addressesOf(JsonObject me) {
        return addresses.stream().filter(a -> s(me, "nameId").equals(s(a, "assignedTo"))).collect(Collectors.toList());
    }

    static JsonObject createAddress(JsonObject me, JsonObject b) {
        JsonObject a = new JsonObject();
        String id = nextId();
        a.addProperty("id", id);
        a.addProperty("nameId", "Address_" + id);
        a.addProperty("assignedTo", s(me, "nameId"));
        a.addProperty("createDate", System.currentTimeMillis());
        addresses.add(a);
        return editAddress(a, b);
    }

    static JsonObject editAddress(JsonObject a, JsonObject b) {
        Set<String> fixed = Set.of("id", "nameId", "assignedTo", "createDate", "jobs");
        b.entrySet().stream().filter(e -> !fixed.contains(e.getKey())).forEach(e -> a.add(e.getKey(), e.getValue()));
        a.addProperty("lastUpdated", System.currentTimeMillis());
        JsonObject region = find(regions(), "nameId", s(a, "c_m_region_sector"));
        if (region != null) {
            a.addProperty("RS_id", s(region, "id"));
            a.addProperty("RS_name", s(region, "name"));
            a.addProperty("regionName", s(region, "name"));
        }
        return addressOut(a);
    }

    static JsonObject deleteAddress(JsonObject me, String id) {
        JsonObject a = find(addressesOf(me), "id", id);
        if (a == null) return err("Address not found.");
        if (addressOut(a).getAsJsonArray("jobs").size() > 0) return err("This address has upcoming visits and cannot be deleted.");
        addresses.remove(a);
        return ok("The address has been deleted.");
    }

    /** The address with "jobs": its active bookings, each with its upcoming visits. */
    static JsonObject addressOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonObject j : jobs) {
            if (!s(a, "nameId").equals(s(j, "c_m_address")) || j.has("_cancelled") || upcoming(j).isEmpty()) continue;
            // Here the app reads a recurring schedule as its next visit on each weekday.
            JsonObject b = booking(j);
            JsonArray next = new JsonArray();
            Set<String> days = new HashSet<>();
            for (JsonElement u : b.getAsJsonArray("upcoming_visits")) {
                if (!u.getAsJsonObject().get("is_reccuring").getAsBoolean() || days.add(s(u.getAsJsonObject(), "weekday"))) next.add(u);
            }
            b.add("upcoming_visits", next);
            list.add(b);
        }
        o.add("jobs", list);
        return o;
    }

    // ---- availability ----

    /** Whether a visit of some hours can start then: opening hours, not in the past, no overlap in the region. */
    static boolean free(LocalDateTime start, int hours, String region, String skipJob) {
        if (start.getHour() < OPEN || start.getHour() + hours > CLOSE || !start.isAfter(LocalDateTime.now())) return false;
        LocalDateTime end = start.plusHours(hours);
        for (JsonObject v : visits) {
            if (region != null && !region.equals(s(v, "_region"))) continue;
            if (skipJob != null && skipJob.equals(s(v, "_job")) && startOf(v).isAfter(LocalDateTime.now())) continue;
            if (start.isBefore(end(v)) && startOf(v).isBefore(end)) return false;
        }
        return true;
    }

    /** {"hours":{"yyyy-MM-dd":{"h8":"avail"|"booked",…,"h17":…},…}} for the 7 days from the given date. */
    static JsonObject hours(Map<String, String> q) {
        LocalDate first;
        try {
            first = LocalDate.parse(q.get("date"), DATE);
        } catch (Exception e) {
            first = LocalDate.now();
        }
        int duration = Math.max(1, num(q.get("duration")));
        String region = empty(q.get("region")) ? null : q.get("region");
        JsonObject days = new JsonObject();
        for (int i = 0; i < 7; i++) {
            LocalDate day = first.plusDays(i);
            JsonObject slots = new JsonObject();
            for (int h = OPEN; h < CLOSE; h++) {
                slots.addProperty("h" + h, free(day.atTime(h, 0), duration, region, null) ? "avail" : "booked");
            }
            days.add(day.format(DAY_KEY), slots);
        }
        JsonObject o = new JsonObject();
        o.add("hours", days);
        return o;
    }

    // ---- jobs and visits ----

    static List<JsonObject> jobsOf(JsonObject me) {
        return jobs.stream().filter(j -> s(me, "nameId").equals(s(j, "_customer"))).collect(Collectors.toList());
    }

    /**
     * Creates a job (job == null), merges a new schedule into it (replace false) or replaces its
     * upcoming schedule (replace true), from the c_<day>_time fields of the request.
     */
    static JsonObject saveJob(JsonObject me, JsonObject b, JsonObject job, boolean replace) {
        JsonObject service = find(services(), "nameId", s(b, "c_m_service_type"));
        JsonObject address = find(addressesOf(me), "nameId", job == null ? s(b, "c_m_address") : s(job, "c_m_address"));
        int hours = num(s(b, "c_duration"));
        if (service == null) return err("Please choose a service.");
        if (address == null) return err("Please choose one of your addresses.");
        if (hours < 1) return err("Please choose how many hours you need.");
        boolean recurring = "Recurring".equals(s(b, "c_job_type"));
        int step = "Biweekly".equals(s(b, "c_recurring_frequency")) ? 14 : 7;
        List<LocalDateTime> starts = new ArrayList<>();
        for (String day : DAYS) {
            LocalDateTime first = time(s(b, "c_" + day + "_time"));
            for (LocalDateTime t = first; t != null && t.isBefore(first.plusDays(recurring ? HORIZON_DAYS : 1)); t = t.plusDays(step)) {
                starts.add(t);
            }
        }
        if (starts.isEmpty()) return err("Please choose a time for your visit.");
        String region = s(address, "c_m_region_sector");
        for (LocalDateTime t : starts) {
            if (!free(t, hours, region, replace ? s(job, "id") : null)) return err(taken(t));
        }
        if (job == null) {
            job = new JsonObject();
            String id = nextId();
            job.addProperty("id", id);
            job.addProperty("nameId", "Job_" + id);
            job.addProperty("_customer", s(me, "nameId"));
            job.addProperty("c_m_address", s(address, "nameId"));
            job.addProperty("c_hash", hex(32));
            job.addProperty("c_status", PENDING);
            job.addProperty("c_paid", "0");
            job.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
            job.addProperty("A_c_bedrooms", s(address, "c_bedrooms"));
            jobs.add(job);
        }
        String jobId = s(job, "id");
        if (replace) {
            visits.removeIf(v -> jobId.equals(s(v, "_job")) && startOf(v).isAfter(LocalDateTime.now()));
            for (String day : DAYS) for (String f : new String[]{"date", "time", "duration"}) job.remove("c_" + day + "_" + f);
        }
        copy(b, job, "c_m_service_type", "c_duration", "c_job_type", "c_recurring_frequency", "c_customer_desc", "description", "name");
        for (String day : DAYS) {
            if (!empty(s(b, "c_" + day + "_time"))) copy(b, job, "c_" + day + "_date", "c_" + day + "_time", "c_" + day + "_duration");
        }
        List<String> items = items(b);
        JsonArray itemArray = new JsonArray();
        items.forEach(itemArray::add);
        job.add("_items", itemArray);
        int price = price(service, hours, items);
        job.addProperty("c_price", String.valueOf(price));
        for (LocalDateTime t : starts) addVisit(job, t, hours, recurring, price, region);
        return jobOut(job, false);
    }

    /** Adds one-off visits to a job; answers the new visits as booking rows. */
    static Reply createVisits(JsonObject me, String jobId, JsonElement in) {
        JsonObject job = find(jobsOf(me), "id", jobId);
        if (job == null) return json(404, err("Booking not found."));
        String region = s(find(addresses, "nameId", s(job, "c_m_address")), "c_m_region_sector");
        List<JsonObject> wanted = new ArrayList<>();
        for (JsonElement e : in.isJsonArray() ? in.getAsJsonArray() : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            LocalDateTime t = time(s(c, "c_visit_date"));
            if (t == null || num(s(c, "c_duration")) < 1 || !free(t, num(s(c, "c_duration")), region, null)) {
                return json(409, err(t == null ? "Please choose a time for your visit." : taken(t)));
            }
            wanted.add(c);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : wanted) {
            JsonObject service = find(services(), "nameId", s(c, "c_m_service_type"));
            int hours = num(s(c, "c_duration"));
            int price = price(service != null ? service : find(services(), "nameId", s(job, "c_m_service_type")), hours, items(c));
            rows.add(visitRow(addVisit(job, time(s(c, "c_visit_date")), hours, false, price, region)));
        }
        return json(200, rows);
    }

    static JsonObject addVisit(JsonObject job, LocalDateTime start, int hours, boolean recurring, int total, String region) {
        JsonObject v = new JsonObject();
        String id = nextId();
        v.addProperty("id", id);
        v.addProperty("nameId", "Visit_" + id);
        v.addProperty("_job", s(job, "id"));
        v.addProperty("_region", region);
        v.addProperty("c_visit_date", start.format(TIME));
        v.addProperty("duration", hours);
        v.addProperty("total", total);
        v.addProperty("is_reccuring", recurring);
        JsonObject provider = find(seed.getAsJsonArray("providers"), "region", region);
        if (provider == null) provider = seed.getAsJsonArray("providers").get(0).getAsJsonObject();
        v.addProperty("SP_fullName", s(provider, "name"));
        v.addProperty("SP_mobile", s(provider, "mobile"));
        visits.add(v);
        return v;
    }

    /** Hours at the service's rate (the exceptional rate for that many hours if set) plus the work items. */
    static int price(JsonObject service, int hours, List<String> items) {
        JsonObject exceptional = service.getAsJsonObject("c_exceptional_price");
        int rate = exceptional != null && exceptional.has("" + hours) ? exceptional.get("" + hours).getAsInt() : num(s(service, "c_price"));
        int price = rate * hours;
        JsonElement known = seed.getAsJsonObject("workitems").get(s(service, "nameId"));
        for (String item : items) {
            JsonObject w = known == null ? null : find(known.getAsJsonArray(), "nameId", item);
            if (w != null) price += num(s(w, "price"));
        }
        return price;
    }

    /** Work item nameIds from "workitems":"id1, id2" (or the workItemsList array). */
    static List<String> items(JsonObject b) {
        List<String> items = new ArrayList<>();
        if (!empty(s(b, "workitems"))) {
            for (String item : s(b, "workitems").split(",")) if (!item.isBlank()) items.add(item.trim());
        } else if (b.has("workItemsList") && b.get("workItemsList").isJsonArray()) {
            b.getAsJsonArray("workItemsList").forEach(e -> items.add(e.getAsString()));
        }
        return items;
    }

    static JsonObject jobOut(JsonObject job, boolean itemsAsArray) {
        JsonObject o = out(job);
        o.addProperty("error", false);
        JsonArray array = new JsonArray(), objects = new JsonArray();
        List<String> names = new ArrayList<>();
        JsonElement known = seed.getAsJsonObject("workitems").get(s(job, "c_m_service_type"));
        for (JsonElement e : job.getAsJsonArray("_items")) {
            JsonObject item = new JsonObject();
            item.add("c_m_workitem", e);
            array.add(item);
            names.add(e.getAsString());
            JsonObject w = known == null ? null : find(known.getAsJsonArray(), "nameId", e.getAsString());
            if (w != null) objects.add(w);
        }
        if (itemsAsArray) {
            // GET /getJob also gives the items as the app sends them, for a copy of the job to keep.
            o.add("workitems", array);
            o.add("workItemsList", job.get("_items"));
            o.add("workItemsObjectsList", objects);
        } else o.addProperty("workitems", String.join(", ", names));
        return o;
    }

    /** A job as the app's Booking: schedule, service names and its upcoming visits (soonest first). */
    static JsonObject booking(JsonObject job) {
        JsonObject o = new JsonObject();
        copy(job, o, "id", "nameId", "c_job_type", "c_m_address", "c_m_service_type", "c_duration", "c_price", "c_paid",
                "A_c_bedrooms", "createDate");
        for (String day : DAYS) copy(job, o, "c_" + day + "_date", "c_" + day + "_time");
        o.addProperty("currency", "AED");
        JsonObject service = find(services(), "nameId", s(job, "c_m_service_type"));
        rename(service, "name", o, "ST_name");
        rename(service, "c_name_ar", o, "ST_name_ar");
        JsonArray list = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject v : upcoming(job)) {
            JsonObject u = new JsonObject();
            copy(v, u, "id", "c_visit_date", "duration", "is_reccuring", "SP_fullName", "SP_mobile");
            u.addProperty("total", s(v, "total"));
            u.addProperty("weekday", weekday(v));
            u.addProperty("SP_image", "");
            u.addProperty("is_currently_working", !startOf(v).isAfter(now));
            list.add(u);
            String next = weekday(v).toLowerCase(Locale.ENGLISH) + "_next_visit";
            if (!o.has(next)) o.addProperty(next, s(v, "c_visit_date"));
            if (!o.has("c_visit_date")) o.addProperty("c_visit_date", s(v, "c_visit_date"));
        }
        o.add("upcoming_visits", list);
        return o;
    }

    /** A single visit as the app's Booking row (history, createVisits). */
    static JsonObject visitRow(JsonObject v) {
        JsonObject job = jobOf(v);
        JsonObject o = new JsonObject();
        copy(v, o, "id", "nameId", "c_visit_date", "total");
        rename(v, "SP_mobile", o, "SP_cellPhone");
        rename(v, "SP_fullName", o, "c_u_service_providers");
        rename(job, "nameId", o, "c_m_job");
        rename(job, "id", o, "J_id");
        rename(job, "c_job_type", o, "J_c_job_type");
        copy(job, o, "c_job_type", "c_m_service_type", "c_m_address", "c_price");
        JsonObject service = find(services(), "nameId", s(job, "c_m_service_type"));
        rename(service, "name", o, "ST_name");
        rename(service, "c_name_ar", o, "ST_name_ar");
        o.addProperty("c_duration", s(v, "duration"));
        o.addProperty("currency", "AED");
        o.addProperty("SP_image", "");
        o.addProperty("isRated", v.has("SPR_rating_service"));
        copy(v, o, "SPR_rating_communication", "SPR_rating_promptness", "SPR_rating_service");
        return o;
    }

    static List<JsonObject> upcoming(JsonObject job) {
        return visits.stream().filter(v -> s(job, "id").equals(s(v, "_job")) && !isPast(v))
                .sorted(Comparator.comparing(BackendServer::startOf)).collect(Collectors.toList());
    }

    static boolean isPast(JsonObject v) {
        return v.has("_done") || !end(v).isAfter(LocalDateTime.now());
    }

    static JsonObject jobOf(JsonObject v) {
        return find(jobs, "id", s(v, "_job"));
    }

    static LocalDateTime startOf(JsonObject v) {
        return time(s(v, "c_visit_date"));
    }

    static LocalDateTime end(JsonObject v) {
        return startOf(v).plusHours(v.get("duration").getAsInt());
    }

    static String weekday(JsonObject v) {
        return startOf(v).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
    }

    static String taken(LocalDateTime t) {
        return "The time " + t.format(TIME) + " is no longer available. Please choose another time.";
    }

    static JsonObject rate(JsonObject me, JsonObject b) {
        JsonObject v = find(visits, "nameId", s(b, "c_m_visit"));
        if (v == null || !jobsOf(me).contains(jobOf(v))) return err("Visit not found.");
        if (!isPast(v)) return err("You can rate a visit once it is finished.");
        if (v.has("SPR_rating_service")) return err("You have already rated this visit.");
        String[] fields = {"communication", "promptness", "service"};
        for (String f : fields) {
            int stars = num(s(b, "c_rating_" + f));
            if (stars < 1 || stars > 5) return err("Please rate each point from 1 to 5 stars.");
        }
        for (String f : fields) v.addProperty("SPR_rating_" + f, num(s(b, "c_rating_" + f)));
        JsonObject o = b.deepCopy();
        o.addProperty("error", false);
        o.addProperty("message", "Thank you for your rating.");
        return o;
    }

    /** Half the visit's price when it starts within 24 hours, else nothing. */
    static int fee(JsonObject v) {
        return startOf(v).isBefore(LocalDateTime.now().plusHours(24)) ? v.get("total").getAsInt() / 2 : 0;
    }

    static String feeMessage(JsonObject v) {
        return "Cancelling the visit of " + s(v, "c_visit_date") + " costs a fee of " + fee(v) + " AED. Do you want to cancel it?";
    }

    /**
     * Cancels the whole job, or with weekDays its upcoming visits on that weekday (only the next one
     * with cancelOnlyNextVisit=1). With fees due and confirmed=0 it only lists them.
     */
    static JsonObject cancelJob(JsonObject me, Map<String, String> q) {
        JsonObject job = find(jobsOf(me), "id", q.get("job_id"));
        if (job == null) return err("Booking not found.");
        String day = q.get("weekDays");
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> targets = upcoming(job).stream().filter(v -> startOf(v).isAfter(now)
                && (empty(day) || weekday(v).equalsIgnoreCase(day))).collect(Collectors.toList());
        boolean onlyNext = "1".equals(q.get("cancelOnlyNextVisit"));
        if (onlyNext && targets.size() > 1) targets = targets.subList(0, 1);
        if (!empty(day) && targets.isEmpty()) return err("There is no upcoming visit on that day to cancel.");
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("currency", "AED");
        o.addProperty("jobId", s(job, "id"));
        o.addProperty("jobNameId", s(job, "nameId"));
        int total = 0;
        JsonArray feeList = new JsonArray();
        for (JsonObject v : targets) {
            if (fee(v) == 0) continue;
            total += fee(v);
            JsonObject f = new JsonObject();
            copy(v, f, "id", "nameId");
            f.addProperty("currency", "AED");
            f.addProperty("visitCancellationFee", String.valueOf(fee(v)));
            f.addProperty("message", feeMessage(v));
            feeList.add(f);
        }
        o.addProperty("jobCancellationFee", total);
        if (total > 0 && !"1".equals(q.get("confirmed"))) {
            o.addProperty("message", "");
            o.add("visits_with_cancellation_fee", feeList);
            return o;
        }
        visits.removeAll(targets);
        if (empty(day)) {
            job.addProperty("_cancelled", true);
        } else if (!onlyNext) {
            String key = day.toLowerCase(Locale.ENGLISH);
            for (String f : new String[]{"date", "time", "duration"}) job.remove("c_" + key + "_" + f);
        }
        o.addProperty("jobCancelled", empty(day));
        o.addProperty("visitsDeleted", targets.size());
        o.addProperty("message", (empty(day) ? "Your booking has been cancelled." : "Your visits have been cancelled.")
                + (total > 0 ? " A cancellation fee of " + total + " AED applies." : ""));
        return o;
    }

    /** Cancels one visit (or, given a job id, that job's next visit), with the same fee round trip. */
    static JsonObject cancelVisit(JsonObject me, Map<String, String> q) {
        JsonObject v = find(visits, "id", q.get("visit_id"));
        if (v == null || !jobsOf(me).contains(jobOf(v))) {
            JsonObject job = find(jobsOf(me), "id", q.get("visit_id"));
            v = job == null ? null : upcoming(job).stream().filter(x -> startOf(x).isAfter(LocalDateTime.now())).findFirst().orElse(null);
        }
        if (v == null || isPast(v) || !startOf(v).isAfter(LocalDateTime.now())) return err("There is no upcoming visit to cancel.");
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        copy(v, o, "id", "nameId");
        o.addProperty("currency", "AED");
        int fee = fee(v);
        if (fee > 0 && !"1".equals(q.get("confirmed"))) {
            o.addProperty("message", feeMessage(v));
            o.addProperty("visitCancellationFee", String.valueOf(fee));
            return o;
        }
        visits.remove(v);
        o.addProperty("message", "Your visit has been cancelled." + (fee > 0 ? " A cancellation fee of " + fee + " AED applies." : ""));
        return o;
    }

    static JsonObject answerExtension(JsonObject me, JsonObject b) {
        String status = s(b, "c_extension_status");
        boolean approved = "Approved by customer".equals(status);
        if (!approved && !"Rejected by customer".equals(status)) return err("Unknown answer.");
        JsonObject request = extensions.remove(s(me, "nameId"));
        JsonObject v = request == null ? null : find(visits, "id", s(request, "visit"));
        if (v == null) return err("There is no extension request to answer.");
        v.addProperty("c_extension_status", status);
        if (approved) {
            int hours = num(s(request, "hours"));
            JsonObject service = find(services(), "nameId", s(jobOf(v), "c_m_service_type"));
            v.addProperty("duration", v.get("duration").getAsInt() + hours);
            v.addProperty("total", v.get("total").getAsInt() + hours * num(s(service, "c_price")));
            return ok("The visit has been extended by " + hours + " hours.");
        }
        return ok("The extension has been declined.");
    }

    // ---- cards ----

    /** Saves the card the gateway authorised (its tranref) for this customer; the job the authorised cart names is paid. */
    static JsonObject createCard(JsonObject me, JsonObject b) {
        JsonObject check = approvals.get(String.valueOf(s(b, "auth_tranref")));
        if (!"A".equals(s(b, "auth_status")) || check == null || !s(me, "nameId").equals(s(check, "user"))) {
            return err("The card could not be verified.");
        }
        approvals.remove(s(b, "auth_tranref"));
        JsonObject card = new JsonObject();
        card.addProperty("id", nextId());
        card.addProperty("name", empty(s(b, "card_desc")) ? "Credit ending " + s(check, "last4") : s(b, "card_desc").trim());
        card.addProperty("_customer", s(me, "nameId"));
        card.addProperty("_tranref", s(b, "auth_tranref"));
        cards.add(card);
        JsonObject job = find(jobsOf(me), "c_hash", s(check, "cartid"));
        if (job != null) {
            job.addProperty("c_status", "Confirmed");
            job.addProperty("c_paid", "1");
        }
        return ok("Your card has been saved.");
    }

    /** Charges the job (by its hash) on a saved card; declined unless the payment switch approves. */
    static JsonObject chargeCard(JsonObject me, JsonObject b) {
        // No gateway is contacted and no amount is read. Approval only marks the job Confirmed and
        // paid and answers a random auth code and tranref.
        JsonObject card = find(cards, "id", s(b, "cardId"));
        JsonObject job = find(jobsOf(me), "c_hash", s(b, "jobHash"));
        JsonObject o = new JsonObject();
        o.addProperty("auth_trace", hex(12));
        if (card == null || job == null || !s(me, "nameId").equals(s(card, "_customer"))) {
            o.addProperty("auth_status", "E");
            o.addProperty("auth_message", "Card or booking not found.");
        } else if (!paymentApproved) {
            o.addProperty("auth_status", "D");
            o.addProperty("auth_message", "The payment was declined.");
        } else {
            o.addProperty("auth_status", "A");
            o.addProperty("auth_code", digits(6));
            o.addProperty("auth_message", "Authorised");
            o.addProperty("auth_tranref", digits(12));
            o.addProperty("auth_cvv", "Y");
            o.addProperty("auth_avs", "X");
            job.addProperty("c_status", "Confirmed");
            job.addProperty("c_paid", "1");
        }
        return o;
    }

    // ---- payment gateway ----

    static Reply gateway(String page, String body, String base) throws Exception {
        if (page.equals("mobile.xml")) return xml(cardCheck(parse(body), base));
        if (page.equals("mobile_complete.xml")) return xml(complete(parse(body)));
        if (page.startsWith("start/") && payments.containsKey(page.substring(6))) {
            String code = page.substring(6);
            // The confirmation page is a plain page with two links, not the card issuer's check.
            // Both links lead to a page that changes nothing, so mobile_complete answers from
            // setPaymentApproved alone, whichever link was followed.
            return html("<p>Confirm your card ending " + s(payments.get(code), "last4") + ".</p>"
                    + "<p><a id=\"close\" href=\"" + base + "/gateway/close/" + code + "\">Continue</a></p>"
                    + "<p><a id=\"abort\" href=\"" + base + "/gateway/abort/" + code + "\">Cancel</a></p>");
        }
        if (page.startsWith("close/") || page.startsWith("abort/")) return html("<p>You can return to the app.</p>");
        return new Reply(404, "text/html; charset=utf-8", "<html><body>Not found</body></html>");
    }

    /** Request 1: checks store, key and card number, then answers a webview to confirm the card in. */
    static String cardCheck(Document doc, String base) {
        if (!validStore(doc)) return auth("E", "Invalid store or key.", "", "");
        // Only the store, key, number, user and cartid of the request are read. Expiry, CVV and
        // billing details are never checked, so any number that passes luhn goes on, where a real
        // gateway has the issuer check the card.
        String number = text(doc, "number").replaceAll("\\D", "");
        if (!luhn(number)) return auth("D", "The card number is not valid.", "", "");
        String code = hex(16);
        JsonObject check = new JsonObject();
        check.addProperty("user", text(doc, "user"));
        check.addProperty("cartid", text(doc, "cartid"));
        check.addProperty("last4", number.substring(number.length() - 4));
        payments.put(code, check);
        String url = base + "/gateway/";
        return "<mobile><webview><start>" + url + "start/" + code + "</start><close>" + url + "close/" + code
                + "</close><abort>" + url + "abort/" + code + "</abort><code>" + code + "</code><trace>" + hex(12)
                + "</trace></webview></mobile>";
    }

    /** Request 2: the result of the card check named by <complete>. */
    static String complete(Document doc) {
        if (!validStore(doc)) return auth("E", "Invalid store or key.", "", "");
        JsonObject check = payments.remove(text(doc, "complete"));
        if (check == null) return auth("E", "Unknown transaction.", "", "");
        if (!paymentApproved) return auth("D", "The card was declined.", "", s(check, "last4"));
        String tranref = digits(12);
        approvals.put(tranref, check);
        return auth("A", "Authorised", tranref, s(check, "last4"));
    }

    static String auth(String status, String message, String tranref, String last4) {
        boolean ok = "A".equals(status);
        // On approval the card code and the CVV and AVS results are the fixed values written here,
        // and the auth code and tranref are random digits, whatever card was given. A real gateway
        // reports these for the actual card.
        return "<mobile><auth><status>" + status + "</status><code>" + (ok ? digits(6) : "") + "</code><message>" + message
                + "</message><tranref>" + tranref + "</tranref><cvv>" + (ok ? "Y" : "") + "</cvv><avs>" + (ok ? "X" : "")
                + "</avs><cardcode>" + (ok ? "VC" : "") + "</cardcode><cardlast4>" + last4 + "</cardlast4></auth><trace>"
                + hex(12) + "</trace></mobile>";
    }

    static boolean validStore(Document doc) {
        JsonObject g = seed.getAsJsonObject("gateway");
        return text(doc, "store").equals(s(g, "store")) && text(doc, "key").equals(s(g, "key"));
    }

    static boolean luhn(String number) {
        if (number.length() < 12 || number.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    static String text(Document doc, String tag) {
        NodeList nodes = doc.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    // ---- helpers ----

    static JsonArray services() {
        return seed.getAsJsonArray("services");
    }

    static JsonArray regions() {
        return seed.getAsJsonArray("regions");
    }

    static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body));
    }

    static Reply xml(String body) {
        return new Reply(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
    }

    static Reply html(String body) {
        return new Reply(200, "text/html; charset=utf-8", "<html><body>" + body + "</body></html>");
    }

    static JsonObject err(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message) {
        JsonObject o = err(message);
        o.addProperty("error", false);
        return o;
    }

    /** A copy without the internal "_" fields. */
    static JsonObject out(JsonObject o) {
        JsonObject copy = new JsonObject();
        o.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> copy.add(e.getKey(), e.getValue()));
        return copy;
    }

    /** Copies the named fields that hold a value. */
    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) rename(from, k, to, k);
    }

    static void rename(JsonObject from, String fromKey, JsonObject to, String toKey) {
        if (from != null && from.has(fromKey) && !from.get(fromKey).isJsonNull()) to.add(toKey, from.get(fromKey));
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list) if (value != null && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static LocalDateTime time(String value) {
        try {
            return LocalDateTime.parse(value, TIME);
        } catch (Exception e) {
            return null;
        }
    }

    static int num(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    static String nextId() {
        return String.valueOf(++lastId);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String hex(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }
}
