/*
 * Checks the rules behind cancelling, along with the empty bookings list, an ended session and a
 * server that is down. Each test signs in and adds one address, then makes only the bookings it
 * needs. Like VisitJobsTest, it clicks through Robolectric screens, waits for their asynchronous
 * loads and asks the backend through Customers what changed, reusing that class's list and dialog
 * helpers. slot() picks one-hour starts inside opening hours, so the fee test's three one-off
 * visits fall one after another.
 */
package com.melraro.matic.visits;

import static com.melraro.matic.Driver.text;
import static com.melraro.matic.visits.VisitJobsTest.booking;
import static com.melraro.matic.visits.VisitJobsTest.find;
import static com.melraro.matic.visits.VisitJobsTest.message;
import static com.melraro.matic.visits.VisitJobsTest.openBookings;
import static com.melraro.matic.visits.VisitJobsTest.rows;
import static com.melraro.matic.visits.VisitJobsTest.visit;
import static com.melraro.matic.visits.VisitJobsTest.visits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import backend.BackendServer;

import com.melraro.matic.Customers;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.ui.activities.BookingActivity;
import com.melraro.matic.ui.activities.BookingsActivity;
import com.melraro.matic.ui.activities.HistoryActivity;
import com.melraro.matic.ui.activities.SplashActivity;
import com.melraro.matic.ui.activities.VisitActivity;
import com.melraro.matic.util.UserSession;

import java.time.LocalDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the visit jobs rest on, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class VisitRulesTest {

    /**
     * Token and address come from setUp; a test that restarts the backend must sign in again and
     * replace the token.
     */
    String token, home;

    @Before
    public void setUp() throws Exception {
        Driver.startBackend();
        token = Customers.signIn("00971501234567");
        home = Customers.address(token, "Marina Heights");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The first start on the hour after that time, within opening hours (8 to 18) for a visit that long. */
    static LocalDateTime slot(LocalDateTime after, int hours) {
        // Dropping the minutes and seconds and adding an hour gives the next full hour strictly
        // after the given time: 09:45 becomes 10:00, and 10:00 becomes 11:00.
        LocalDateTime t = after.withMinute(0).withSecond(0).withNano(0).plusHours(1);
        // Moves on hour by hour until the visit starts at 8 or later and ends by 18. From 17:20
        // with one hour, 18:00 fails (18 + 1 > 18), and the loop runs on to 08:00 the next day. A
        // start of 17:00 is kept, since 17 + 1 = 18.
        while (t.getHour() < 8 || t.getHour() + hours > 18)
            t = t.plusHours(1);
        return t;
    }

    @Test
    public void visitInProgressRefusesCancelling() throws Exception {
        String weekly = Customers.book(token, home, Customers.inDays(2), 2, true).get("id").getAsString();
        // Only the first visit is begun; the other three stay ahead.
        BackendServer.startVisit(Customers.visitId(token, weekly, 0));
        BookingsActivity list = openBookings();
        list.findViewById(R.id.actionIcon).performClick();
        // A started visit's row offers the call control in place of its cancel control.
        assertTrue(visit(list, 0, 0).findViewById(R.id.call).isShown());
        assertFalse(visit(list, 0, 0).findViewById(R.id.cancelVisit).isShown());
        String refused = list.getString(R.string.cant_delete_under_progress);

        // Cancelling the whole booking is refused while one of its visits is in progress.
        booking(list, 0).findViewById(R.id.cancel).performClick();
        Driver.settle();
        assertEquals(refused, message());
        Driver.dialog().dismiss();
        // The second visit, which has not started, is refused too, because its booking has a visit
        // in progress.
        visit(list, 0, 1).findViewById(R.id.cancelVisit).performClick();
        Driver.settle();
        assertEquals(refused, message());
        Driver.dialog().dismiss();

        // The second visit is refused from its own screen as well.
        visit(list, 0, 1).performClick();
        VisitActivity visit = (VisitActivity) Driver.next();
        visit.findViewById(R.id.button_cancel).performClick();
        Driver.settle();
        assertEquals(refused, message());
        // None of the refused attempts cancelled anything: all four visits are still upcoming.
        assertEquals(4, Customers.upcomingVisits(token, weekly).size());
    }

    @Test
    public void visitMoreThanAWeekAwayOffersOnlyItsDay() throws Exception {
        String weekly = Customers.book(token, home, Customers.inDays(2), 2, true).get("id").getAsString();
        BookingsActivity list = openBookings();
        // The second weekly visit lies a week after the first, nine days from today.
        visit(list, 0, 1).performClick();
        VisitActivity visit = (VisitActivity) Driver.next();
        visit.findViewById(R.id.button_cancel).performClick();
        Driver.settle();
        Dialog options = Driver.dialog();
        // Only the second option is offered here.
        assertFalse(options.findViewById(R.id.holder1).isShown());
        assertTrue(options.findViewById(R.id.holder2).isShown());
        assertFalse(options.findViewById(R.id.holder3).isShown());
        options.findViewById(R.id.confirm).performClick();
        assertTrue(Driver.waitFor(() -> "Your visits have been cancelled.".equals(message())));
        // That option removed every visit of the weekly job, as the count of zero shows.
        assertEquals(0, Customers.upcomingVisits(token, weekly).size());
    }

    @Test
    public void feeIsConfirmedBeforeCancelling() throws Exception {
        // Three one-off visits within the next 24 hours, each with a cancellation fee.
        LocalDateTime first = slot(LocalDateTime.now(), 1);
        LocalDateTime second = slot(first, 1);
        // Three separate one-hour jobs; day, job and single each serve one cancel path below.
        String day = Customers.book(token, home, first, 1, false).get("id").getAsString();
        String job = Customers.book(token, home, second, 1, false).get("id").getAsString();
        String single = Customers.book(token, home, slot(second, 1), 1, false).get("id").getAsString();
        BookingsActivity list = openBookings();
        // Each one-off job has its own row, earliest first.
        assertEquals(3, rows(list));
        list.findViewById(R.id.actionIcon).performClick();

        // The visits of a day: "no" keeps the visit, "yes" cancels it with the fee.
        visit(list, 0, 0).findViewById(R.id.cancelVisit).performClick();
        Driver.settle();
        Driver.dialog().findViewById(R.id.confirm).performClick();
        // The options are confirmed first, and only then does the fee alert appear, naming 17 AED
        // for this one-hour visit.
        assertTrue(Driver.waitFor(() -> message() != null && message().contains("costs a fee of 17 AED")));
        ((AlertDialog) Driver.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button keeps the visit, so one visit is still upcoming.
        Driver.settle();
        assertEquals(1, Customers.upcomingVisits(token, day).size());
        // A second attempt, this time accepting the fee.
        visit(list, 0, 0).findViewById(R.id.cancelVisit).performClick();
        Driver.settle();
        Driver.dialog().findViewById(R.id.confirm).performClick();
        assertTrue(Driver.waitFor(() -> message() != null && message().contains("costs a fee")));
        ((AlertDialog) Driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting cancels the visit with the fee, and the result alert repeats the amount.
        assertTrue(Driver.waitFor(() -> String.valueOf(message()).contains("A cancellation fee of 17 AED applies.")));
        // The first job's row goes, leaving two.
        assertTrue(Driver.waitFor(() -> rows(list) == 2));
        assertEquals(0, Customers.upcomingVisits(token, day).size());
        Driver.dialog().dismiss();

        // The whole booking.
        list.findViewById(R.id.actionIcon).performClick();
        // Row 0 is now the second job.
        booking(list, 0).findViewById(R.id.cancel).performClick();
        Driver.settle();
        Driver.dialog().findViewById(R.id.confirm).performClick();
        assertTrue(Driver.waitFor(() -> message() != null && message().contains("costs a fee")));
        // Nothing is cancelled before the fee is accepted.
        assertEquals(1, Customers.upcomingVisits(token, job).size());
        ((AlertDialog) Driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // startsWith leaves room for more text after the usual sentence.
        assertTrue(Driver.waitFor(() -> String.valueOf(message()).startsWith("Your booking has been cancelled.")));
        assertTrue(Driver.waitFor(() -> rows(list) == 1));
        assertEquals(0, Customers.upcomingVisits(token, job).size());
        Driver.dialog().dismiss();

        // A visit from its own screen.
        visit(list, 0, 0).performClick();
        // Row 0 is now the third job, opened on its own screen.
        VisitActivity visit = (VisitActivity) Driver.next();
        visit.findViewById(R.id.button_cancel).performClick();
        Driver.settle();
        Driver.dialog().findViewById(R.id.confirm).performClick();
        assertTrue(Driver.waitFor(() -> message() != null && message().contains("costs a fee")));
        // Again, the visit stays until the fee is accepted.
        assertEquals(1, Customers.upcomingVisits(token, single).size());
        ((AlertDialog) Driver.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Driver.waitFor(() -> String.valueOf(message()).contains("A cancellation fee")));
        assertEquals(0, Customers.upcomingVisits(token, single).size());
    }

    @Test
    public void noBookingsOffersANewBooking() throws Exception {
        BookingsActivity list = Driver.start(BookingsActivity.class);
        // With no bookings, the list shows an alert titled no_bookings.
        assertTrue(Driver.waitFor(() -> Driver.dialog() != null));
        assertEquals(list.getString(R.string.no_bookings), String.valueOf(shadowOf((AlertDialog) Driver.dialog()).getTitle()));
        Driver.dialog().dismiss();
        // After that alert is dismissed, the action view offers a new booking.
        assertEquals(list.getString(R.string.make_new_booking), text(list, R.id.action));
        list.findViewById(R.id.action).performClick();
        assertEquals(BookingActivity.class.getName(), Driver.nextIntent().getComponent().getClassName());
        // The click starts BookingActivity and closes the list.
        assertTrue(list.isFinishing());
    }

    @Test
    public void endedSessionSignsOut() throws Exception {
        // The session ends at the backend, as signing out on another device would.
        Customers.call("PUT", "/customerLogout", token, null);
        // Loading with the ended session, the list shows an alert titled sign_out.
        BookingsActivity list = Driver.start(BookingsActivity.class);
        assertTrue(Driver.waitFor(() -> Driver.dialog() != null));
        assertEquals(list.getString(R.string.sign_out), String.valueOf(shadowOf((AlertDialog) Driver.dialog()).getTitle()));
        Driver.dialog().dismiss();
        // Settling lets the sign-out that follows the dismissal run.
        Driver.settle();
        // Both the app's customer and the stored session user are cleared, and the splash screen
        // is started.
        assertNull(Driver.app().getCustomer());
        assertNull(UserSession.getUser(Driver.app()));
        assertEquals(SplashActivity.class.getName(), Driver.nextIntent().getComponent().getClassName());
    }

    @Test
    public void listsOfferRetryWhenTheServerIsDown() throws Exception {
        Customers.book(token, home, Customers.inDays(2), 2, true);
        // Both screens are started while the backend is down, so each shows one retry view.
        BackendServer.stop();
        BookingsActivity list = Driver.start(BookingsActivity.class);
        assertTrue(Driver.waitFor(() -> find(list, list.getString(R.string.retry)).size() == 1));
        HistoryActivity history = Driver.start(HistoryActivity.class);
        assertTrue(Driver.waitFor(() -> find(history, history.getString(R.string.retry)).size() == 1));

        // The restarted backend keeps none of the earlier booking, as the single row at the end
        // shows, so the test signs in and books again, replacing the token.
        Driver.startBackend();
        token = Customers.signIn("00971501234567");
        String weekly = Customers.book(token, Customers.address(token, "Tower B"), Customers.inDays(2), 2, true)
                .get("id").getAsString();
        // Completing the first of four visits gives one history row and leaves three upcoming.
        BackendServer.completeVisit(Customers.visitId(token, weekly, 0));
        // Retry reloads the history in place, without restarting the screen.
        find(history, history.getString(R.string.retry)).get(0).performClick();
        assertTrue(Driver.waitFor(() -> find(history, "Maria Santos").size() == 1));
        // The same holds for the bookings list, which ends with one row of three visits.
        find(list, list.getString(R.string.retry)).get(0).performClick();
        assertTrue(Driver.waitFor(() -> rows(list) == 1 && visits(list, 0).getChildCount() == 3));
    }
}
