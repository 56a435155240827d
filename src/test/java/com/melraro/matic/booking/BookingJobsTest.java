/*
 * Runs whole booking flows with Robolectric through the app's screens against a local backend,
 * then checks what the server stored. Customers seeds each test with a sign-in, an address and
 * existing jobs over HTTP, except the guest test, which registers through the app. Setup.tap and
 * Setup.next move from screen to screen, Setup.placeOrder places the order and expects the card
 * list, and Setup.handBack returns each screen's result to its opener so the wizard unwinds.
 * Setup.onlyJob then reads the customer's single job from the server. Every test ends in
 * assertOnHomeAndInBookings, which restarts Home and the bookings list to check the first visit
 * and the booked address.
 */
package com.melraro.matic.booking;

import static com.melraro.matic.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import antistatic.spinnerwheel.AbstractWheel;

import backend.BackendServer;

import com.aigestudio.wheelpicker.view.WheelStraightPicker;
import com.facebook.Session;
import com.google.gson.JsonObject;
import com.melraro.matic.Customers;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.ui.activities.BookingActivity;
import com.melraro.matic.ui.activities.BookingsActivity;
import com.melraro.matic.ui.activities.CreditCardsListActivity;
import com.melraro.matic.ui.activities.HistoryActivity;
import com.melraro.matic.ui.activities.HomeActivity;
import com.melraro.matic.ui.activities.HowOftenActivity;
import com.melraro.matic.ui.activities.LocationDetailsActivity;
import com.melraro.matic.ui.activities.LocationsListActivity;
import com.melraro.matic.ui.activities.MapActivity;
import com.melraro.matic.ui.activities.OrderConfirmationActivity;
import com.melraro.matic.ui.activities.RegisterActivity;
import com.melraro.matic.ui.activities.TimeActivity;
import com.melraro.matic.ui.activities.ValidationCodeActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The booking jobs, each from its start through the app's own screens against the backend stand-in: a one-off
 * cleaning signed in and as a guest (J6, J7), a recurring one at a booked address (J8), changing the booking at
 * an address (J12) and booking a past visit again from the history (J13). New orders are pending card
 * confirmation, so the wizard ends at the card list (payment is another job).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingJobsTest {

    /**
     * This one shape parses the jobs' per-day time fields and the visit dates, so both can be
     * compared as LocalDateTime.
     */
    static final DateTimeFormatter VISIT = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

    @Before
    public void setUp() throws Exception {
        // Only the server is started here; each test signs in on its own because the guest test
        // must not be signed in.
        Driver.startBackend();
    }

    @After
    public void tearDown() {
        // JUnit runs @After after every test, so the server is stopped even when an assertion
        // fails.
        BackendServer.stop();
    }

    @Test
    public void bookOneOffCleaningSignedIn() throws Exception {
        String token = Customers.signIn("00971501234567");
        String address = Customers.address(token, "Palm Tower");
        HomeActivity home = Driver.start(HomeActivity.class);
        // The catalogue is not loaded yet: the tap loads it (J6), then goes on.
        Setup.tap(home, R.id.button_book_a_cleaning);
        BookingActivity booking = Setup.next(BookingActivity.class);
        // The catalogue is loaded by the tap itself, so these checks prove the load ran before
        // BookingActivity opened.
        assertEquals(5, Driver.app().getServices().size());
        assertEquals("Cleaning_1", Driver.app().getService().getNameId());

        ViewGroup items = (ViewGroup) booking.findViewById(R.id.additionalServicesHolder);
        assertEquals("Inside the fridge", text(items.getChildAt(1), R.id.title));
        ((WheelStraightPicker) booking.findViewById(R.id.hourPicker)).setItemIndex(1);
        items.getChildAt(1).performClick();
        Driver.settle();
        assertEquals("3 hours", text(booking, R.id.total_hours));
        // The booking screen shows "130.0", while the confirm screen and the stored job show the
        // same price as "130".
        assertEquals("130.0", text(booking, R.id.amount));
        Driver.screenshot(booking, "j7-1-booking");
        Setup.tap(booking, R.id.next);

        LocationsListActivity list = Setup.next(LocationsListActivity.class);
        // The address list loads from the server, so the test waits for its one seeded row.
        assertTrue(Driver.waitFor(() -> Driver.rows(list).getChildCount() == 1));
        assertEquals("Palm Tower", text(Driver.rows(list), R.id.region));
        Driver.screenshot(list, "j7-2-addresses");
        Driver.rows(list).getChildAt(0).findViewById(R.id.select).performClick();
        Driver.settle();

        HowOftenActivity how = Setup.next(HowOftenActivity.class);
        Setup.tap(how, R.id.once);
        Driver.screenshot(how, "j7-3-how-often");
        Setup.tap(how, R.id.next);

        TimeActivity time = Setup.next(TimeActivity.class);
        assertTrue(Driver.waitFor(() -> ((AbstractWheel) time.findViewById(R.id.wheel_day_picker)).getChildCount() > 0));
        Setup.tap(time, R.id.button_add_time);
        ViewGroup chosen = (ViewGroup) time.findViewById(R.id.recurringDaysHolder);
        assertEquals(1, chosen.getChildCount());
        Driver.screenshot(time, "j7-4-time");
        Setup.tap(time, R.id.next);
        // No dialog appears, so the chosen time raised no conflict and the wizard moves straight
        // on.
        assertTrue(Driver.dialog() == null);

        OrderConfirmationActivity confirm = Setup.next(OrderConfirmationActivity.class);
        assertEquals("Sheikh Zayed Rd, Dubai_Central_1, Palm Tower", text(confirm, R.id.address));
        assertEquals("3 hours", text(confirm, R.id.serviceName));
        assertEquals("Total: 130 AED", text(confirm, R.id.totalAmount));
        Driver.screenshot(confirm, "j7-5-confirm");
        Setup.placeOrder(confirm, CreditCardsListActivity.class);

        // The placed order unwinds the wizard down to Home.
        Setup.handBack(confirm, time);
        Setup.handBack(time, how);
        Setup.handBack(how, list);
        Setup.handBack(list, booking);
        assertTrue(time.isFinishing() && how.isFinishing() && list.isFinishing() && booking.isFinishing());
        assertFalse(home.isFinishing());

        JsonObject job = Setup.onlyJob(token);
        assertEquals("One time", job.get("c_job_type").getAsString());
        assertEquals("130", job.get("c_price").getAsString());
        // The fridge item chosen on the booking screen is stored as the job's first work item.
        assertEquals("Fridge_WI_2", Customers.call("GET", "/getJob?nameId=" + job.get("nameId").getAsString(), token, null)
                .getAsJsonObject().getAsJsonArray("workitems").get(0).getAsJsonObject().get("c_m_workitem").getAsString());
        assertOnHomeAndInBookings(job, address);
    }

    @Test
    public void bookOneOffCleaningAsGuest() throws Exception {
        // Nobody is signed in on Facebook on the registration screen.
        com.melraro.matic.core.App app = Driver.app();
        // Both the test hook and the active session are cleared, so registration sees no Facebook
        // user.
        Session.signOutForTest();
        Session.setActiveSession(null);

        HomeActivity home = Driver.start(HomeActivity.class);
        Setup.tap(home, R.id.button_book_a_cleaning);
        BookingActivity booking = Setup.next(BookingActivity.class);
        Setup.tap(booking, R.id.next);
        // A guest has no saved addresses: the map opens. The point is picked there (the address screens'
        // job); its details screen gets the address as the map makes it.
        Intent map = Setup.nextIntent();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        Address picked = new Address("Marina Heights", "25.08", "55.14", "Dubai_Marina_2", "Al Marsa St", "2", "805");
        LocationDetailsActivity details = Driver.start(LocationDetailsActivity.class,
                new Intent(app, LocationDetailsActivity.class).putExtra("extra_address", picked).putExtra("requestCode", 2015));
        Setup.tap(details, R.id.next);

        HowOftenActivity how = Setup.next(HowOftenActivity.class);
        Setup.tap(how, R.id.once);
        Setup.tap(how, R.id.next);
        TimeActivity time = Setup.next(TimeActivity.class);
        assertTrue(Driver.waitFor(() -> ((AbstractWheel) time.findViewById(R.id.wheel_day_picker)).getChildCount() > 0));
        Setup.tap(time, R.id.button_add_time);
        Setup.tap(time, R.id.next);

        // The guest registers here; the address is then saved for the new customer and the wizard goes on.
        RegisterActivity register = Setup.next(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.nameEditText)).setText("Omar Khalid");
        ((EditText) register.findViewById(R.id.emailEditText)).setText("omar@example.com");
        ((EditText) register.findViewById(R.id.phoneEditText)).setText("501112233");
        Driver.screenshot(register, "j7-guest-1-register");
        Setup.tap(register, R.id.next);
        // Next shows a dialog, and android.R.id.button1 is its positive button.
        assertTrue(Driver.waitFor(() -> Driver.dialog() != null));
        Driver.dialog().findViewById(android.R.id.button1).performClick();
        ValidationCodeActivity code = Setup.next(ValidationCodeActivity.class);
        ((EditText) code.findViewById(R.id.verificationNumber)).setText(BackendServer.lastCode("00971501112233"));
        code.findViewById(R.id.next).performClick();
        assertTrue(Driver.waitFor(code::isFinishing));
        // The code result goes to registration, and registration's result then goes to the time
        // screen, which moves on to confirmation.
        Setup.handBack(code, register);
        Setup.handBack(register, time);

        OrderConfirmationActivity confirm = Setup.next(OrderConfirmationActivity.class);
        assertEquals("Al Marsa St, Dubai_Marina_2, Marina Heights", text(confirm, R.id.address));
        assertEquals("Total: 80 AED", text(confirm, R.id.totalAmount));
        Driver.screenshot(confirm, "j7-guest-2-confirm");
        Setup.placeOrder(confirm, CreditCardsListActivity.class);

        // The token comes from the customer that registration put on the app, since no token
        // existed before.
        String token = app.getCustomer().getSession_token();
        JsonObject address = Customers.call("GET", "/getAddress?assignedTo=" + app.getCustomer().getNameId(), token, null)
                .getAsJsonArray().get(0).getAsJsonObject();
        // The unit 805 from the picked address was stored for the new customer, which shows the
        // address was saved after registration.
        assertEquals("805", address.get("c_unit").getAsString());
        JsonObject job = Setup.onlyJob(token);
        assertEquals("80", job.get("c_price").getAsString());
        assertOnHomeAndInBookings(job, address.get("nameId").getAsString());
    }

    @Test
    public void bookRecurringCleaningAtBookedAddress() throws Exception {
        String token = Customers.signIn("00971501234567");
        String address = Customers.address(token, "Palm Tower");
        // The seeded one-off booking's id is kept to prove later that the order joined it rather
        // than creating a new job.
        String jobId = Customers.book(token, address, Customers.inDays(2), 3, false).get("id").getAsString();

        HomeActivity home = Driver.start(HomeActivity.class);
        Setup.tap(home, R.id.button_book_a_cleaning);
        BookingActivity booking = Setup.next(BookingActivity.class);
        Setup.tap(booking, R.id.next);
        LocationsListActivity list = Setup.next(LocationsListActivity.class);
        assertTrue(Driver.waitFor(() -> Driver.rows(list).getChildCount() == 1));
        // The address has a booking: the app asks whether to change it or to add to it.
        Driver.rows(list).getChildAt(0).findViewById(R.id.select).performClick();
        Driver.settle();
        Driver.screenshot(list, "j8-1-booked-address");
        // oneTime is the dialog choice that adds to the existing booking instead of changing it.
        Driver.dialog().findViewById(R.id.oneTime).performClick();
        Driver.settle();

        HowOftenActivity how = Setup.next(HowOftenActivity.class);
        Setup.tap(how, R.id.every_2_week);
        Setup.tap(how, R.id.next);
        TimeActivity time = Setup.next(TimeActivity.class);
        AbstractWheel days = (AbstractWheel) time.findViewById(R.id.wheel_day_picker);
        assertTrue(Driver.waitFor(() -> days.getChildCount() > 0));
        // The booking already there is listed as another booking's time.
        assertEquals(1, ((ViewGroup) time.findViewById(R.id.otherJobsTimesHolder)).getChildCount());
        Setup.tap(time, R.id.button_add_time);
        // After the first time is added, the wheel moves to the next day, so the second added time
        // falls on a different day.
        days.setCurrentItem(1);
        Setup.tap(time, R.id.button_add_time);
        ViewGroup chosen = (ViewGroup) time.findViewById(R.id.recurringDaysHolder);
        assertEquals(2, chosen.getChildCount());
        // Each chosen row's label ends with the frequency picked on the how-often screen.
        assertTrue(text(chosen.getChildAt(0), R.id.selectedHour).endsWith("Every 2 weeks"));
        Driver.screenshot(time, "j8-2-time");
        Setup.tap(time, R.id.next);

        OrderConfirmationActivity confirm = Setup.next(OrderConfirmationActivity.class);
        assertEquals(2, ((ViewGroup) confirm.findViewById(R.id.timesHolder)).getChildCount());
        Driver.screenshot(confirm, "j8-3-confirm");
        Setup.placeOrder(confirm, CreditCardsListActivity.class);

        // The new schedule joined the address's booking (mergeJobs): one booking, now every two weeks.
        JsonObject job = Setup.onlyJob(token);
        assertEquals(jobId, job.get("id").getAsString());
        assertEquals("Recurring", job.get("c_job_type").getAsString());
        // The merged booking is expected to list five upcoming visits, written as 1 + 2 * 2.
        assertEquals(1 + 2 * 2, job.getAsJsonArray("upcoming_visits").size());
        assertOnHomeAndInBookings(job, address);
    }

    @Test
    public void changeTheBookingAtAnAddress() throws Exception {
        String token = Customers.signIn("00971501234567");
        String address = Customers.address(token, "Palm Tower");
        JsonObject weekly = Customers.book(token, address, Customers.inDays(2), 3, true);

        HomeActivity home = Driver.start(HomeActivity.class);
        Setup.tap(home, R.id.button_book_a_cleaning);
        BookingActivity booking = Setup.next(BookingActivity.class);
        // The booking screen starts at its default of 2 hours; that default is what the changed
        // booking ends up with.
        assertEquals("2 hours", text(booking, R.id.total_hours));
        Setup.tap(booking, R.id.next);
        LocationsListActivity list = Setup.next(LocationsListActivity.class);
        assertTrue(Driver.waitFor(() -> Driver.rows(list).getChildCount() == 1));
        Driver.rows(list).getChildAt(0).findViewById(R.id.select).performClick();
        Driver.settle();
        // weeklyVisit is the dialog choice that opens the existing booking for changes.
        Driver.dialog().findViewById(R.id.weeklyVisit).performClick();

        // The booking is read back and opens in modify mode with its frequency.
        HowOftenActivity how = Setup.next(HowOftenActivity.class);
        assertTrue(how.isModifying());
        assertTrue(((android.widget.CheckBox) how.findViewById(R.id.every_week).findViewById(R.id.checkbox)).isChecked());
        Setup.tap(how, R.id.next);
        // Changing a weekly booking replaces its visits: the app asks first.
        Driver.screenshot(how, "j12-1-how-often");
        // The confirmation dialog must be accepted before the time screen opens.
        Driver.dialog().findViewById(android.R.id.button1).performClick();

        TimeActivity time = Setup.next(TimeActivity.class);
        ViewGroup chosen = (ViewGroup) time.findViewById(R.id.recurringDaysHolder);
        assertTrue(Driver.waitFor(() -> chosen.getChildCount() == 1));
        // The booking's own time comes filled in.
        LocalDateTime start = LocalDateTime.parse(weekly.get("c_" + day(weekly) + "_time").getAsString(), VISIT);
        // The slot keeps the booking's 10 AM start and now spans two hours, matching the 2-hour
        // duration.
        assertEquals("10 AM - 12 PM Every week", text(chosen.getChildAt(0), R.id.selectedHour));
        Driver.screenshot(time, "j12-2-time");
        Setup.tap(time, R.id.next);

        OrderConfirmationActivity confirm = Setup.next(OrderConfirmationActivity.class);
        assertEquals("2 hours", text(confirm, R.id.serviceName));
        Setup.placeOrder(confirm, CreditCardsListActivity.class);

        // The same booking now lasts 2 hours a visit (editJob).
        JsonObject job = Setup.onlyJob(token);
        // The id is unchanged, so the booking was edited in place, not replaced.
        assertEquals(weekly.get("id").getAsString(), job.get("id").getAsString());
        assertEquals("2", job.get("c_duration").getAsString());
        JsonObject visit = job.getAsJsonArray("upcoming_visits").get(0).getAsJsonObject();
        // The first visit keeps the original start time; only its duration changes to 2.
        assertEquals(start.format(VISIT), visit.get("c_visit_date").getAsString());
        assertEquals(2, visit.get("duration").getAsInt());
    }

    @Test
    public void rebookAPastBookingFromHistory() throws Exception {
        String token = Customers.signIn("00971501234567");
        String address = Customers.address(token, "Palm Tower");
        JsonObject past = Customers.book(token, address, Customers.inDays(1), 3, false, "Oven_WI_3", "Fridge_WI_2");
        // Completing visit 0 turns the seeded booking into a past one, which History then lists.
        BackendServer.completeVisit(Customers.visitId(token, past.get("id").getAsString(), 0));

        // Home, the drawer (its button loads the catalogue first), then History.
        HomeActivity home = Driver.start(HomeActivity.class);
        Setup.tap(home, R.id.drawerIcon);
        ListView drawer = findList(home.getWindow().getDecorView());
        // The drawer row at position 4 is clicked with no view, which is enough for the list's
        // item listener.
        drawer.performItemClick(null, 4, 4);
        HistoryActivity history = Setup.next(HistoryActivity.class);
        assertTrue(Driver.waitFor(() -> Driver.rows(history).getChildCount() == 1));
        Driver.screenshot(history, "j13-1-history");
        Driver.rows(history).getChildAt(0).findViewById(R.id.rebook).performClick();

        // The past booking comes back as a one-off at its address, with its old time filled in.
        TimeActivity time = Setup.next(TimeActivity.class);
        // Rebooking skips the booking, address and how-often screens: the app's address and job
        // are set before the time screen opens.
        assertEquals(address, Driver.app().getAddress().getNameId());
        assertEquals("One time", Driver.app().getJob().getC_job_type());
        ViewGroup chosen = (ViewGroup) time.findViewById(R.id.recurringDaysHolder);
        assertTrue(Driver.waitFor(() -> chosen.getChildCount() == 1));
        Driver.screenshot(time, "j13-2-time");
        // That time is still taken: the customer drops it and takes the first one offered.
        chosen.getChildAt(0).findViewById(R.id.delete).performClick();
        Setup.tap(time, R.id.button_add_time);
        assertEquals(1, chosen.getChildCount());
        Setup.tap(time, R.id.next);

        OrderConfirmationActivity confirm = Setup.next(OrderConfirmationActivity.class);
        assertEquals("3 hours", text(confirm, R.id.serviceName));
        assertEquals("Total: 155 AED", text(confirm, R.id.totalAmount));
        // The old work items come along: listed on the confirm screen, booked and priced.
        ViewGroup items = (ViewGroup) confirm.findViewById(R.id.additionalServicesHolder);
        // The oven item is at index 0 and the fridge item at index 2 on the confirm screen.
        assertEquals("Inside the oven", text(items.getChildAt(0), R.id.title));
        assertEquals("Inside the fridge", text(items.getChildAt(2), R.id.title));
        Setup.placeOrder(confirm, CreditCardsListActivity.class);

        JsonObject job = Setup.onlyJob(token);
        // Rebooking creates a new job with a different id, at the past job's price.
        assertFalse(past.get("id").getAsString().equals(job.get("id").getAsString()));
        assertEquals("One time", job.get("c_job_type").getAsString());
        assertEquals(past.get("c_price").getAsString(), job.get("c_price").getAsString());
        // The work items are stored in the same order they were booked.
        assertEquals("[\"Oven_WI_3\",\"Fridge_WI_2\"]", Customers.call("GET", "/getJob?nameId=" + job.get("nameId").getAsString(),
                token, null).getAsJsonObject().get("workItemsList").toString());
        assertOnHomeAndInBookings(job, address);
    }

    /** Home shows the booking's first visit as the next cleaning, and the bookings list lists its address. */
    private static void assertOnHomeAndInBookings(JsonObject job, String address) throws Exception {
        // The first upcoming visit's date is reformatted in the default locale as weekday,
        // two-digit day, month name and year, which is how Home shows the next cleaning.
        String first = job.getAsJsonArray("upcoming_visits").get(0).getAsJsonObject().get("c_visit_date").getAsString();
        HomeActivity home = Driver.start(HomeActivity.class);
        assertEquals(LocalDateTime.parse(first, VISIT).format(DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy", Locale.getDefault())),
                Setup.nextCleaningOnHome(home));
        Setup.tap(home, R.id.calendarIcon);
        List<String> bookings = Setup.bookingsList(Setup.next(BookingsActivity.class));
        // The bookings list must hold exactly this one address, so any extra job would fail the
        // check.
        assertEquals(List.of(address), bookings);
    }

    /**
     * This returns the first weekday, from mon to sun, for which the job has a c_<day>_time field,
     * or null when there is none.
     */
    private static String day(JsonObject job) {
        for (String d : new String[]{"mon", "tue", "wed", "thu", "fri", "sat", "sun"})
            if (job.has("c_" + d + "_time"))
                return d;
        return null;
    }

    /**
     * A depth-first search that returns the first ListView in child order, or null when the tree
     * has none; the drawer's list is found this way because the test has no id for it.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null)
                    return list;
            }
        return null;
    }
}
