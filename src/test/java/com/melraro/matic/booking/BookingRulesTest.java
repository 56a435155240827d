/*
 * Drives the booking wizard's screens under Robolectric against a local backend, checking prices,
 * the duration limit, the required time choice, slot availability and how orders are submitted.
 * Each test signs a customer in during setUp. It then either walks from Home through the screens
 * with Setup's tap and next helpers, or seeds the App's services, address and Job directly with
 * prepare and starts a later screen. The App object is the state the screens share, so tests read
 * back what a screen wrote into app.getJob() and compare it with the backend's replies through
 * Customers. tearDown stops the server so no booking carries into the next test.
 */
package com.melraro.matic.booking;

import static com.melraro.matic.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import backend.BackendServer;

import com.aigestudio.wheelpicker.view.WheelStraightPicker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melraro.matic.Customers;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.SelectedDay;
import com.melraro.matic.data.model.Service;
import com.melraro.matic.data.model.WorkItem;
import com.melraro.matic.ui.activities.BookingActivity;
import com.melraro.matic.ui.activities.ConfirmationResultsActivity;
import com.melraro.matic.ui.activities.CreditCardsListActivity;
import com.melraro.matic.ui.activities.HomeActivity;
import com.melraro.matic.ui.activities.OrderConfirmationActivity;
import com.melraro.matic.ui.activities.TimeActivity;
import com.melraro.matic.util.ResponseUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the booking jobs rest on: the price, the 8-hour limit, a time must be chosen, a booked slot is not
 * offered again, and how the order is sent for the address it is at.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {

    /**
     * The application the screens share the current job, address and services through; tests set
     * it up and read it back directly.
     */
    App app;
    /**
     * The signed-in customer's token, passed to every Customers call so addresses and bookings
     * belong to this customer.
     */
    String token;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before the sign-in below, which calls it.
        Driver.startBackend();
        app = Driver.app();
        token = Customers.signIn("00971501234567");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void totalIsHoursAtTheirRatePlusWorkItems() throws Exception {
        // Opened from Home, so the hour picker and work-item rows start from the screen's own
        // defaults.
        BookingActivity booking = openBooking();
        ViewGroup items = (ViewGroup) booking.findViewById(R.id.additionalServicesHolder);
        // 2 hours have an exceptional rate of 40 instead of 35.
        assertEquals("2 hours", text(booking, R.id.total_hours));
        // The default of 2 hours at the exceptional rate: 2 × 40 = 80.
        assertEquals("80.0", text(booking, R.id.amount));
        assertEquals("(40.00 AED/hour)", text(booking, R.id.hour_rate));
        ((WheelStraightPicker) booking.findViewById(R.id.hourPicker)).setItemIndex(1);
        // Index 1 on the hour picker is 3 hours, back at the normal rate: 3 × 35 = 105.
        assertEquals("105.0", text(booking, R.id.amount));
        assertEquals("(35.00 AED/hour)", text(booking, R.id.hour_rate));
        // Ironing adds an hour, the fridge 25 AED: 4 hours at 35 plus 25.
        items.getChildAt(0).performClick();
        Driver.settle();
        // The second row is the fridge, which adds a price rather than hours.
        items.getChildAt(1).performClick();
        Driver.settle();
        assertEquals("4 hours", text(booking, R.id.total_hours));
        assertEquals("165.0", text(booking, R.id.amount));
        // Unticking takes the item off again.
        items.getChildAt(0).performClick();
        Driver.settle();
        // Only the fridge is left: 3 hours at 35 is 105, plus 25, gives 130.
        assertEquals("130.0", text(booking, R.id.amount));

        Setup.tap(booking, R.id.next);
        // Next writes the chosen values into the App's job, which the later screens read.
        Job job = app.getJob();
        assertEquals("3", job.getC_duration());
        assertEquals("130", job.getC_price());
        // The hours' price is kept apart from the total, so 130 − 105 leaves the fridge's 25.
        assertEquals("105", job.getHoursPrice());
        // Only ticked items go into the string; the unticked ironing is gone.
        assertEquals("Fridge_WI_2", job.getWorkitemsAsString());
    }

    @Test
    public void aBookingOpenedForChangeCountsItsItems() throws Exception {
        String address = Customers.address(token, "Palm Tower");
        // The new booking's nameId is what /getJob is asked for below.
        String nameId = Customers.book(token, address, Customers.inDays(2), 4, true, "Fridge_WI_2").get("nameId").getAsString();
        prepare(address, Job.HowOften.EVERY_WEEK);
        // The booking as the server returns it becomes the existing job, and the modify extra
        // opens BookingActivity on its values rather than on the defaults.
        app.setExistingJob(ResponseUtils.createGson().fromJson(Customers.call("GET", "/getJob?nameId=" + nameId, token, null).toString(), Job.class));
        BookingActivity booking = Driver.start(BookingActivity.class, new Intent(app, BookingActivity.class).putExtra("modify", true));
        // 4 hours at 35 and the fridge's 25 AED, which stays in the order.
        assertEquals("165.0", text(booking, R.id.amount));
        Setup.tap(booking, R.id.next);
        // The item read from the existing booking is still sent when Next is tapped.
        assertEquals("Fridge_WI_2", app.getJob().getWorkitemsAsString());
    }

    @Test
    public void moreThanEightHoursAreRefused() throws Exception {
        BookingActivity booking = openBooking();
        ViewGroup items = (ViewGroup) booking.findViewById(R.id.additionalServicesHolder);
        ((WheelStraightPicker) booking.findViewById(R.id.hourPicker)).setItemIndex(6);
        // Index 6 is 8 hours (index 0 is 2 and index 1 is 3), so the fourth row's added hour gives
        // 9, one over the limit.
        items.getChildAt(3).performClick();
        Driver.settle();
        assertEquals("9 hours", text(booking, R.id.total_hours));
        Setup.tap(booking, R.id.next);
        assertEquals(app.getString(R.string.time_limit_body),
                ((TextView) Driver.dialog().findViewById(android.R.id.message)).getText().toString());
        // The refusal starts no screen and leaves the App without a job.
        assertNull(Driver.nextIntent());
        assertNull(app.getJob());

        Driver.dialog().dismiss();
        // Unticking the row brings the total back to 8, which is allowed.
        items.getChildAt(3).performClick();
        Driver.settle();
        Setup.tap(booking, R.id.next);
        assertEquals("8", app.getJob().getC_duration());
        assertTrue(Setup.nextIntent().getComponent().getClassName().endsWith("LocationsListActivity"));
    }

    @Test
    public void aTimeMustBeChosen() throws Exception {
        // No days are passed, so the job starts with no selected day and no time.
        prepare(Customers.address(token, "Palm Tower"), Job.HowOften.ONCE);
        TimeActivity time = openTime();
        Setup.tap(time, R.id.next);
        assertEquals(app.getString(R.string.select_time),
                ((TextView) Driver.dialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(Driver.nextIntent());

        Driver.dialog().dismiss();
        // Adding a time puts exactly one selected day on the job, which Next then accepts.
        Setup.tap(time, R.id.button_add_time);
        Setup.tap(time, R.id.next);
        assertEquals(OrderConfirmationActivity.class.getName(), Setup.nextIntent().getComponent().getClassName());
        assertEquals(1, app.getJob().getSelectedDays().size());
    }

    @Test
    public void aBookedSlotIsNotOfferedAgain() throws Exception {
        // A 3-hour visit booked in the region (at another address), in two days from 10:00.
        assertFalse(Customers.book(token, Customers.address(token, "Marina Gate"), Customers.inDays(2), 3, false)
                .get("error").getAsBoolean());
        // A different address is used, so the clash comes from the region's bookings and not from
        // this address's own.
        prepare(Customers.address(token, "Palm Tower"), Job.HowOften.ONCE);

        TimeActivity time = openTime();
        // From 10 to 12 a 3-hour visit would overlap it; on the day after, 10 is offered.
        List<String> booked = hoursOn(time, 2);
        // A 3-hour visit from 10 would overlap the booked one, so 10 is not offered.
        assertFalse(booked.contains("10"));
        // 8 is refused too: a 3-hour visit from 8 runs to 11, into the booked hours.
        assertFalse(booked.contains("8"));
        // The label "1" is still offered, so only starts that reach into the booked visit are
        // removed.
        assertTrue(booked.contains("1"));
        // The booking covers only its own day; on day 3, 10 is free again.
        assertTrue(hoursOn(time, 3).contains("10"));
    }

    @Test
    public void theOrderIsSentAsTheAddressBookingsRequire() throws Exception {
        String address = Customers.address(token, "Palm Tower");
        // No booking at the address: a new one (createJob), to be paid by card.
        prepare(address, Job.HowOften.ONCE, 2);
        // A new booking has to be paid for, so the order goes on to the card list.
        submit(CreditCardsListActivity.class);
        // onlyJob asserts that the customer has exactly one booking, so each later step is checked
        // as changing that booking rather than adding one.
        JsonObject job = Setup.onlyJob(token);
        String id = job.get("id").getAsString();
        assertEquals(1, job.getAsJsonArray("upcoming_visits").size());

        // A one-off at a booked address adds its visit to that booking (createVisits): placed at once.
        prepare(address, Job.HowOften.ONCE, 3);
        // Adding visits needs no payment step: the order goes straight to the results screen with
        // a toast.
        submit(ConfirmationResultsActivity.class);
        assertEquals(app.getString(R.string.order_placed), ShadowToast.getTextOfLatestToast());
        job = Setup.onlyJob(token);
        // The same id proves the one-off visit joined the booking instead of creating a second
        // one.
        assertEquals(id, job.get("id").getAsString());
        assertEquals(2, job.getAsJsonArray("upcoming_visits").size());

        // A weekly one joins a one-off booking (mergeJobs).
        prepare(address, Job.HowOften.EVERY_WEEK, 4);
        submit(CreditCardsListActivity.class);
        job = Setup.onlyJob(token);
        assertEquals(id, job.get("id").getAsString());
        // Merging turns the one-off booking into a recurring one.
        assertEquals("Recurring", job.get("c_job_type").getAsString());
        // The two one-off visits stay, and the weekly schedule adds four more upcoming visits.
        assertEquals(2 + 4, job.getAsJsonArray("upcoming_visits").size());

        // A weekly one replaces the schedule of a weekly booking (editJob).
        prepare(address, Job.HowOften.EVERY_WEEK, 5);
        submit(CreditCardsListActivity.class);
        job = Setup.onlyJob(token);
        assertEquals(id, job.get("id").getAsString());
        // The short English weekday name of day five, matching the "weekday" field of each visit.
        String weekday = LocalDate.now().plusDays(5).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        List<String> days = new ArrayList<>();
        for (JsonElement visit : job.getAsJsonArray("upcoming_visits"))
            days.add(visit.getAsJsonObject().get("weekday").getAsString());
        // After the edit, all four upcoming visits fall on that weekday, so the earlier one-offs
        // are no longer among them.
        assertEquals(List.of(weekday, weekday, weekday, weekday), days);
    }

    @Test
    public void aDayChosenAgainAfterARefusalIsSentAlone() throws Exception {
        // 10:00 in two days is taken in the region; the address has a booking five days on.
        Customers.book(token, Customers.address(token, "Marina Gate"), Customers.inDays(2), 3, false);
        String address = Customers.address(token, "Palm Tower");
        // The address's own booking, whose id is used to count its visits at the end.
        String id = Customers.book(token, address, Customers.inDays(5), 3, false).get("id").getAsString();
        // Day 2 at 10 is the slot taken in the region, so the first attempt is refused.
        prepare(address, Job.HowOften.ONCE, 2);
        OrderConfirmationActivity confirm = Driver.start(OrderConfirmationActivity.class);
        confirm.findViewById(R.id.next).performClick();
        // closeMessage dismisses the refusal so the same confirmation screen can be used again.
        Driver.closeMessage();
        // The customer takes the day after instead: only that visit is sent.
        String date = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // The refused day is replaced in place, using the same arguments prepare uses except for
        // the day and date.
        app.getJob().getSelectedDays().set(0, new SelectedDay(2, 3, "10", date, false));
        Setup.placeOrder(confirm, ConfirmationResultsActivity.class);
        // The booking holds its own visit and the new one on day 3: the refused day-2 visit was
        // not sent along with it.
        assertEquals(2, Customers.upcomingVisits(token, id).size());
    }

    @Test
    public void theOrderShowsTheItemsChosenLast() throws Exception {
        // The work-item catalogue for the cleaning service, fetched without a token.
        List<WorkItem> items = ResponseUtils.createGson().fromJson(Customers.call("GET", "/workitems?c_m_service_type=Cleaning_1", null, null).toString(),
                new TypeToken<List<WorkItem>>() {
                }.getType());
        prepare(Customers.address(token, "Palm Tower"), Job.HowOften.ONCE, 2);
        // The list is copied, so the later subList calls do not share it.
        app.getJob().setWorkItemsObjectsList(new ArrayList<>(items.subList(0, 2)));
        ActivityController<OrderConfirmationActivity> confirm = Robolectric.buildActivity(OrderConfirmationActivity.class).setup();
        ViewGroup holder = (ViewGroup) confirm.get().findViewById(R.id.additionalServicesHolder);
        // Two item rows with one separator between them.
        assertEquals(3, holder.getChildCount());
        // Back from editing with one item less, then with three: one row, then three rows and two separators.
        confirm.pause();
        // Pausing and resuming stands in for coming back from editing; the job's items change
        // while the screen is paused.
        app.getJob().setWorkItemsObjectsList(new ArrayList<>(items.subList(1, 2)));
        confirm.resume();
        // The holder is rebuilt on resume rather than added to, so only the one row is left.
        assertEquals(1, holder.getChildCount());
        // Each row carries its WorkItem as its tag.
        assertEquals(items.get(1), holder.getChildAt(0).getTag());
        confirm.pause();
        app.getJob().setWorkItemsObjectsList(new ArrayList<>(items.subList(0, 3)));
        confirm.resume();
        assertEquals(5, holder.getChildCount());
    }

    private BookingActivity openBooking() throws Exception {
        // Starts from Home and goes to BookingActivity as a user would, through the
        // book-a-cleaning button.
        HomeActivity home = Driver.start(HomeActivity.class);
        Setup.tap(home, R.id.button_book_a_cleaning);
        return Setup.next(BookingActivity.class);
    }

    /**
     * The state the wizard has built by the time step: the catalogue, a 3-hour home cleaning of that frequency at
     * the address as the address list has it, and visits at 10:00 on the days from today given.
     */
    private void prepare(String address, Job.HowOften often, int... days) throws Exception {
        // The catalogue as the server lists it; the first service is taken as the chosen one.
        List<Service> services = ResponseUtils.createGson().fromJson(Customers.call("GET", "/service_Types", null, null).toString(),
                new TypeToken<List<Service>>() {
                }.getType());
        app.setServices(services);
        app.setService(services.get(0));
        // The address list is searched for the given nameId; if none matches, the App's address is
        // left unchanged.
        for (JsonElement a : Customers.call("GET", "/getAddress?assignedTo=" + app.getCustomer().getNameId(), token, null).getAsJsonArray())
            if (a.getAsJsonObject().get("nameId").getAsString().equals(address))
                app.setAddress(ResponseUtils.createGson().fromJson(a.toString(), Address.class));
        Job job = new Job();
        job.setC_m_service_type("Cleaning_1");
        job.setC_duration("3");
        job.setC_price("105");
        job.setHowOften(often);
        // Each given day becomes a visit at "10" on the date that many days from today, formatted
        // as yyyy-MM-dd.
        for (int day : days) {
            String date = LocalDate.now().plusDays(day).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            job.getSelectedDays().add(new SelectedDay(2, day, "10", date, false));
        }
        app.setJob(job);
    }

    private TimeActivity openTime() {
        TimeActivity time = Driver.start(TimeActivity.class);
        // The day wheel is filled only after the screen has loaded its data, so the helper waits
        // until it has children.
        assertTrue(Driver.waitFor(() -> ((AbstractWheel) time.findViewById(R.id.wheel_day_picker)).getChildCount() > 0));
        return time;
    }

    /** The start hours the time screen offers on the day that many days from today. */
    private static List<String> hoursOn(TimeActivity time, int days) {
        // The full weekday name in the default locale, matching the day wheel's labels.
        String name = LocalDate.now().plusDays(days).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
        AbstractWheel dayWheel = (AbstractWheel) time.findViewById(R.id.wheel_day_picker);
        // Choosing the day refreshes the hour wheel, which is read only after that.
        dayWheel.setCurrentItem(Setup.items(dayWheel).indexOf(name));
        return Setup.items((AbstractWheel) time.findViewById(R.id.wheel_hour_picker));
    }

    private void submit(Class<?> next) {
        // The confirmation screen starts from the job and address that prepare left in the App.
        OrderConfirmationActivity confirm = Driver.start(OrderConfirmationActivity.class);
        Setup.placeOrder(confirm, next);
    }
}
