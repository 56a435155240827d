/*
 * Drives the customer's visit screens under Robolectric against a local backend. Before each test
 * a customer signs in, adds two addresses and books a weekly two-hour job and a one-off three-hour
 * job; after each test the backend is stopped, and the next setUp starts it again. Each test
 * starts or opens an activity, clicks its views and waits with Driver.waitFor for the asynchronous
 * loads. It then checks both the screen and, through Customers, what the backend now holds. The
 * static helpers at the end find bookings and visits in the bookings list by position, find views
 * by their text, and read the current alert's message; VisitRulesTest imports them.
 */
package com.melraro.matic.visits;

import static com.melraro.matic.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.BackendServer;

import com.melraro.matic.Customers;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.ui.activities.BookingsActivity;
import com.melraro.matic.ui.activities.ExtendVisitDialogActivity;
import com.melraro.matic.ui.activities.HistoryActivity;
import com.melraro.matic.ui.activities.HomeActivity;
import com.melraro.matic.ui.activities.VisitActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The visit jobs (J17-J22) from their start, signed in with two bookings made at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitJobsTest {

    /**
     * Session token from signing in; every Customers call below passes it.
     */
    String token;
    /**
     * The values returned by Customers.address, which the bookings list shows as each booking's
     * title.
     */
    String home, office;
    /** Every week from the day after tomorrow at 10:00 for 2 hours (4 visits), and once three days on at 13:00 for 3 hours. */
    String weekly, once;
    /**
     * Kept so that tests can format the expected date and weekday of the weekly job's first visit
     * themselves.
     */
    LocalDateTime weeklyStart;

    @Before
    public void setUp() throws Exception {
        // The backend must be up before signing in, and the token must exist before the addresses
        // and bookings are made, so these steps keep this order; every booking exists before any
        // screen loads.
        Driver.startBackend();
        token = Customers.signIn("00971501234567");
        home = Customers.address(token, "Marina Heights");
        office = Customers.address(token, "Tower B");
        weeklyStart = Customers.inDays(2);
        // The last two arguments are the hours per visit and whether the booking repeats; the job
        // id is read from the returned JSON object.
        weekly = Customers.book(token, home, weeklyStart, 2, true).get("id").getAsString();
        once = Customers.book(token, office, Customers.inDays(3).withHour(13), 3, false).get("id").getAsString();
    }

    @After
    public void tearDown() {
        // Stopping here lets the next setUp call startBackend again.
        BackendServer.stop();
    }

    @Test
    public void homeShowsNextCleaningAndCalendarListsBookings() throws Exception {
        HomeActivity main = Driver.start(HomeActivity.class);
        View next = main.findViewById(R.id.layout_next_cleaning);
        assertTrue(Driver.waitFor(() -> next.getVisibility() == View.VISIBLE));
        assertEquals(weeklyStart.format(DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy", Locale.getDefault())),
                text(main, R.id.textview_next_cleaning_on));
        // Five is the weekly job's four visits plus the one-off visit.
        assertEquals("5", text(main, R.id.count));
        Driver.screenshot(main, "j17-home");

        main.findViewById(R.id.calendarIcon).performClick();
        Driver.settle();
        // Driver.next() is cast to the screen that the calendar click opened.
        BookingsActivity list = (BookingsActivity) Driver.next();
        // ListView rows exist only once they are laid out, so the test waits for both of them
        // instead of asserting at once.
        assertTrue(Driver.waitFor(() -> list.findViewById(R.id.listView).isShown() && rows(list) == 2));
        assertEquals(home, text(booking(list, 0), R.id.title));
        assertEquals(4, visits(list, 0).getChildCount());
        assertEquals("Every " + weeklyStart.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault())
                + " - 10 AM - 12 PM", text(visit(list, 0, 0), R.id.title));
        assertEquals("80", text(visit(list, 0, 0), R.id.amount));
        assertEquals(office, text(booking(list, 1), R.id.title));
        assertEquals(1, visits(list, 1).getChildCount());
        // Cancel controls stay hidden until the action icon switches the list to editing.
        assertFalse(booking(list, 0).findViewById(R.id.cancel).isShown());
        assertFalse(visit(list, 0, 0).findViewById(R.id.cancelVisit).isShown());

        // One click on the action icon shows the booking and visit cancel controls and the action
        // view together.
        list.findViewById(R.id.actionIcon).performClick();
        assertTrue(booking(list, 0).findViewById(R.id.cancel).isShown());
        assertTrue(visit(list, 0, 0).findViewById(R.id.cancelVisit).isShown());
        assertTrue(list.findViewById(R.id.action).isShown());
        Driver.settle();
        Driver.screenshot(list, "j17-bookings-edit");

        // Home counts the visits anew each time it is shown: two left, one added to the one-off, none once every
        // booking is cancelled.
        for (int i = 0; i < 3; i++)
            Customers.call("GET", "/visitCancel?confirmed=1&visit_id=" + Customers.visitId(token, weekly, 0), token, null);
        // Each of the three cancels takes the weekly job's current first visit, so 4 - 3 leaves
        // one weekly visit; with the one-off visit, that makes two.
        assertTrue(showsCount(main, "2"));
        // Adds one one-hour visit four days on to the one-off job, giving 1 + 2 = 3; the date is
        // sent in the dd-MM-yyyy HH:mm:ss form this request uses.
        Customers.call("POST", "/createVisits?jobId=" + once, token, "[{\"c_duration\":\"1\",\"c_visit_date\":\""
                + Customers.inDays(4).format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")) + "\"}]");
        assertTrue(showsCount(main, "3"));
        for (String job : new String[]{weekly, once})
            Customers.call("GET", "/jobCancel?confirmed=1&job_id=" + job, token, null);
        // With both jobs cancelled, the count view must stop being visible; passing null asks
        // showsCount for exactly that.
        assertTrue(showsCount(main, null));
    }

    @Test
    public void visitShowsItsDetailsAndWhileInProgressCallsTheCleaner() throws Exception {
        BookingsActivity list = openBookings();
        // Tapping a visit row opens that visit's screen.
        visit(list, 0, 0).performClick();
        VisitActivity visit = (VisitActivity) Driver.next();
        assertEquals(home, text(visit, R.id.address));
        // The weekday here is checked against its English short name, while Home's date was
        // checked in the default locale.
        assertEquals(weeklyStart.format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)), text(visit, R.id.day_of_week));
        assertEquals("10am - 12pm", text(visit, R.id.time_frame));
        assertEquals("2 hours", text(visit, R.id.duration));
        // The same 80 as the list's amount, shown here with the currency.
        assertEquals("80 AED", text(visit, R.id.cost));
        // Before the cleaner starts, only cancelling is offered: there is no call button and no
        // progress ring.
        assertTrue(visit.findViewById(R.id.button_cancel).isShown());
        assertFalse(visit.findViewById(R.id.button_call).isShown());
        assertFalse(visit.findViewById(R.id.progress_time).isShown());
        Driver.screenshot(visit, "j18-visit");
        // The one-off visit is in the afternoon: its hours read in the 12-hour clock.
        Driver.settle();
        visit(list, 1, 0).performClick();
        // The one-off visit starts at 13:00 and lasts three hours, hence 1pm - 4pm.
        assertEquals("1pm - 4pm", text(Driver.next(), R.id.time_frame));

        // The cleaner has begun the next visit: Home's next cleaning opens it with the ring, the countdown and the call.
        BackendServer.startVisit(Customers.visitId(token, weekly, 0));
        // A fresh Home is started so that it loads the visit's state after startVisit.
        HomeActivity main = Driver.start(HomeActivity.class);
        View next = main.findViewById(R.id.layout_next_cleaning);
        assertTrue(Driver.waitFor(() -> next.getVisibility() == View.VISIBLE));
        next.performClick();
        VisitActivity working = (VisitActivity) Driver.next();
        assertTrue(working.findViewById(R.id.progress_time).isShown());
        assertTrue(working.findViewById(R.id.textview_work_status).isShown());
        assertEquals("Maria Santos is working at your place now.", text(working, R.id.textview_service_provider_status));
        // Once the visit has begun, the visit screen no longer offers cancelling.
        assertFalse(working.findViewById(R.id.button_cancel).isShown());
        Driver.settle();
        Driver.screenshot(working, "j18-visit-in-progress");
        working.findViewById(R.id.button_call).performClick();
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
        // checking the started intent's action and its tel: data is enough.
        Intent dial = Driver.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00971501110001", dial.getDataString());
    }

    @Test
    public void cancelNextVisitFromTheListAndTheOnlyVisitFromTheVisitScreen() throws Exception {
        BookingsActivity list = openBookings();
        list.findViewById(R.id.actionIcon).performClick();
        // Editing mode must be on, set by the click above, for the visit's cancel control to be
        // shown and clickable.
        visit(list, 0, 0).findViewById(R.id.cancelVisit).performClick();
        Driver.settle();
        Dialog options = Driver.dialog();
        // For the weekly job's next visit both options are shown, and the first one is chosen by
        // default.
        assertTrue(options.findViewById(R.id.holder1).isShown());
        assertTrue(options.findViewById(R.id.holder2).isShown());
        assertTrue(((CompoundButton) options.findViewById(R.id.check1)).isChecked());
        Driver.screenshot(list, "j19-cancel-options");
        // Confirming with the first option cancels just that visit, leaving three of the four.
        options.findViewById(R.id.confirm).performClick();
        assertTrue(Driver.waitFor(() -> "Your visits have been cancelled.".equals(message())));
        // The weekly booking's next visit is now a week later, after the one-off visit.
        assertTrue(Driver.waitFor(() -> rows(list) == 2 && visits(list, 1).getChildCount() == 3));
        assertEquals(3, Customers.upcomingVisits(token, weekly).size());
        Driver.dialog().dismiss();

        // After that cancellation the one-off job sorts first, so row 0, visit 0 is its only
        // visit.
        visit(list, 0, 0).performClick();
        VisitActivity visit = (VisitActivity) Driver.next();
        visit.findViewById(R.id.button_cancel).performClick();
        Driver.settle();
        options = Driver.dialog();
        assertTrue(options.findViewById(R.id.holder1).isShown());
        // A job with a single visit gets only the first option.
        assertFalse(options.findViewById(R.id.holder2).isShown());
        assertTrue(((CompoundButton) options.findViewById(R.id.check1)).isChecked());
        options.findViewById(R.id.confirm).performClick();
        assertTrue(Driver.waitFor(() -> "Your visits have been cancelled.".equals(message())));
        Driver.dialog().dismiss();
        Driver.settle();
        // The visit screen closes itself once the cancellation is done.
        assertTrue(visit.isFinishing());
        // Robolectric does not pass results back on its own. The test therefore hands the list
        // RESULT_OK for the intent it started for a result, as Android would when the visit screen
        // finishes. The list then reloads without the cancelled job.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(Driver.waitFor(() -> rows(list) == 1));
        assertEquals(home, text(booking(list, 0), R.id.title));
    }

    @Test
    public void cancelWholeBookingFromTheList() throws Exception {
        BookingsActivity list = openBookings();
        list.findViewById(R.id.actionIcon).performClick();
        // The cancel control of a booking row, shown in editing mode, cancels the whole weekly
        // job.
        booking(list, 0).findViewById(R.id.cancel).performClick();
        Driver.settle();
        Dialog options = Driver.dialog();
        // The dialog's third option is labelled with the cancel_all_days string.
        assertEquals(list.getString(R.string.cancel_all_days), text(options.findViewById(R.id.holder3), R.id.name3));
        options.findViewById(R.id.confirm).performClick();
        assertTrue(Driver.waitFor(() -> "Your booking has been cancelled.".equals(message())));
        assertTrue(Driver.waitFor(() -> rows(list) == 1));
        assertEquals(office, text(booking(list, 0), R.id.title));
        // No weekly visit is left upcoming at the backend.
        assertEquals(0, Customers.upcomingVisits(token, weekly).size());
    }

    @Test
    public void approveAndRejectVisitExtension() throws Exception {
        String visitId = Customers.visitId(token, weekly, 0);
        // Asks, at the backend, for two more hours on the weekly job's first visit; the extension
        // screen is then started on its own.
        BackendServer.requestExtension(visitId, 2);
        ExtendVisitDialogActivity ask = Driver.start(ExtendVisitDialogActivity.class);
        Driver.screenshot(ask, "j21-extend");
        // Confirming approves the request; the screen closes, and a toast thanks the customer.
        ask.findViewById(R.id.confirm).performClick();
        assertTrue(Driver.waitFor(ask::isFinishing));
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        // Two booked hours plus two approved hours gives four.
        assertEquals(4, Customers.upcomingVisits(token, weekly).get(0).getAsJsonObject().get("duration").getAsInt());

        BackendServer.requestExtension(visitId, 1);
        ExtendVisitDialogActivity again = Driver.start(ExtendVisitDialogActivity.class);
        // Back rejects the one-hour request, so the duration stays at four.
        again.findViewById(R.id.back).performClick();
        assertTrue(Driver.waitFor(again::isFinishing));
        assertEquals(4, Customers.upcomingVisits(token, weekly).get(0).getAsJsonObject().get("duration").getAsInt());
        // The rejection answered the request: none is left to approve.
        assertTrue(Customers.call("PUT", "/visits", token, "{\"c_extension_status\":\"Approved by customer\"}")
                .getAsJsonObject().get("error").getAsBoolean());
    }

    @Test
    public void historyListsPastVisitsAndRatesTheCleaner() throws Exception {
        BackendServer.completeVisit(Customers.visitId(token, weekly, 0));
        BackendServer.completeVisit(Customers.visitId(token, once, 0));
        HistoryActivity history = Driver.start(HistoryActivity.class);
        // Each completed visit gives one history row carrying the cleaner's name.
        assertTrue(Driver.waitFor(() -> find(history, "Maria Santos").size() == 2));
        // "3hr - 105" is the one-off visit; row() climbs from the matched text view to its whole
        // history row.
        View row = row(find(history, "3hr - 105").get(0));
        assertEquals("Home Cleaning", text(row, R.id.title));
        assertEquals("Maria Santos", text(row, R.id.name));
        assertEquals(1, find(history, "2hr - 80").size());
        Driver.screenshot(history, "j22-history");

        // Tapping the cleaner's name in an unrated row opens the rating dialog.
        row.findViewById(R.id.name).performClick();
        Driver.settle();
        Dialog rate = Driver.dialog();
        ((RatingBar) rate.findViewById(R.id.serviceRate)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.communicationRate)).setRating(4);
        Driver.settle();
        Driver.screenshot(history, "j22-rate");
        // Only two of the three ratings are set, so rating is refused with
        // error_rate_not_complete.
        rate.findViewById(R.id.rate).performClick();
        Driver.settle();
        assertEquals(history.getString(R.string.error_rate_not_complete), message());
        Driver.dialog().dismiss();
        ((RatingBar) rate.findViewById(R.id.promptnessRate)).setRating(3);
        // With all three ratings set, the rating is sent and the dialog closes.
        rate.findViewById(R.id.rate).performClick();
        // The test waits for the dialog to close and then looks the row up again, rather than
        // reusing the view it found before rating.
        assertTrue(Driver.waitFor(() -> !rate.isShowing() && find(history, "3hr - 105").size() == 1));
        View rated = row(find(history, "3hr - 105").get(0));
        // The row shows 4, the mean of 5, 4 and 3; a delta of 0 demands exactly that value.
        assertEquals(4, ((RatingBar) rated.findViewById(R.id.ratingBar)).getRating(), 0);
        Driver.settle();
        Driver.screenshot(history, "j22-rated");

        // A rated visit is not offered for rating again.
        rated.findViewById(R.id.name).performClick();
        Driver.settle();
        // No dialog opens for a row that is already rated.
        assertNull(Driver.dialog());
    }

    // ---- helpers: the screens as the user sees them ----

    /** Shows Home again, as when the customer comes back to it, and waits for its visit count (null: none shown). */
    static boolean showsCount(HomeActivity main, String count) {
        // Calling onResume directly through Instrumentation makes Home load again while it stays
        // on screen, as when the customer comes back to it.
        new Instrumentation().callActivityOnResume(main);
        TextView view = (TextView) main.findViewById(R.id.count);
        // For null, the wait ends once the count view is not VISIBLE; otherwise the view must be
        // visible and show exactly that text.
        return Driver.waitFor(() -> count == null ? view.getVisibility() != View.VISIBLE
                : view.getVisibility() == View.VISIBLE && count.contentEquals(view.getText()));
    }

    /**
     * Starts the bookings screen on its own and returns once the list is shown with at least one
     * laid-out row.
     */
    static BookingsActivity openBookings() {
        BookingsActivity list = Driver.start(BookingsActivity.class);
        assertTrue(Driver.waitFor(() -> list.findViewById(R.id.listView).isShown() && rows(list) > 0));
        return list;
    }

    /**
     * Counts laid-out child views, not adapter items, so rows scrolled out of sight are not
     * counted.
     */
    static int rows(BookingsActivity list) {
        return ((ListView) list.findViewById(R.id.listView)).getChildCount();
    }

    /**
     * The index runs over the laid-out children, which matches the booking's position only while
     * the list is scrolled to its top.
     */
    static View booking(BookingsActivity list, int i) {
        return ((ListView) list.findViewById(R.id.listView)).getChildAt(i);
    }

    /**
     * The daysHolder group holds one child view per visit of that booking.
     */
    static ViewGroup visits(BookingsActivity list, int i) {
        return (ViewGroup) booking(list, i).findViewById(R.id.daysHolder);
    }

    static View visit(BookingsActivity list, int i, int j) {
        return visits(list, i).getChildAt(j);
    }

    /** The views showing that text. */
    static ArrayList<View> find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches text views whose text contains the
        // given text, ignoring case, so a longer label also matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** The list row a view is in. */
    static View row(View v) {
        // Climbs from the view through its parents until one contains a ratingBar; that view is
        // the history row.
        while (v.findViewById(R.id.ratingBar) == null)
            v = (View) v.getParent();
        return v;
    }

    /** The message of the alert showing, or null. */
    static String message() {
        Dialog d = Driver.dialog();
        // Dialogs other than an AlertDialog, such as the cancel options, give null; an alert with
        // no message gives the string "null".
        return d instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) d).getMessage()) : null;
    }
}
