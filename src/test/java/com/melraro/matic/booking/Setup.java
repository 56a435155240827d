/*
 * Static helpers that act as the user in the booking tests: tapping views and letting the main
 * looper run, waiting for the next started screen and starting it, placing an order, and reading
 * wheels, lists and the customer's bookings. Driver's waitFor, nextIntent and start do the work;
 * Setup adds the assertions that the expected screen was asked for. Any helper that waits fails
 * the test with an assertion instead of returning null.
 */
package com.melraro.matic.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import antistatic.spinnerwheel.AbstractWheel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melraro.matic.Customers;
import com.melraro.matic.Driver;
import com.melraro.matic.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The taps of a user moving through the booking wizard. */
final class Setup {

    private Setup() {
    }

    /** Waits for the next screen the app starts and starts it from the app's intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> expected) throws Exception {
        // A one-element array lets the waitFor lambda store the intent it polls, since a lambda
        // cannot assign a local variable.
        Intent[] intent = new Intent[1];
        assertTrue("no screen started", Driver.waitFor(() -> (intent[0] = Driver.nextIntent()) != null));
        Class<?> cls = Class.forName(intent[0].getComponent().getClassName());
        // The class must match exactly; a subclass of the expected screen also fails.
        if (cls != expected)
            throw new AssertionError("started " + cls.getSimpleName() + ", expected " + expected.getSimpleName());
        // Starting from the app's own intent keeps its extras for the new screen.
        return Driver.start((Class<T>) cls, intent[0]);
    }

    /** The class of the next screen the app asks for, waiting for it, without starting it. */
    static Intent nextIntent() {
        Intent[] intent = new Intent[1];
        assertTrue("no screen started", Driver.waitFor(() -> (intent[0] = Driver.nextIntent()) != null));
        return intent[0];
    }

    /** Places the order on its confirmation screen, which then asks for the next screen. */
    static void placeOrder(Activity confirm, Class<?> next) {
        confirm.findViewById(R.id.next).performClick();
        // Placing the order ends with the confirmation screen finishing; the next screen is
        // checked only after that.
        assertTrue(Driver.waitFor(confirm::isFinishing));
        assertEquals(next.getName(), nextIntent().getComponent().getClassName());
    }

    /** The customer's one booking, as GET /customerJobList has it. */
    static JsonObject onlyJob(String token) throws IOException {
        JsonArray jobs = Customers.jobs(token);
        // More or fewer than one booking fails the test here.
        assertEquals(1, jobs.size());
        return jobs.get(0).getAsJsonObject();
    }

    /** Taps a view and lets the app act on it (clicks are debounced until the main looper runs). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Driver.settle();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void handBack(Activity child, Activity parent) {
        // The child's own starting intent is passed as the request, along with the result code and
        // data it set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Selects the wheel's items in turn and returns their labels. */
    static List<String> items(AbstractWheel wheel) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < wheel.getViewAdapter().getItemsCount(); i++) {
            // Each item is selected in turn so that the wheel renders it; its label is then read
            // from the wheel's second child.
            wheel.setCurrentItem(i);
            labels.add(Driver.text(wheel.getChildAt(1), R.id.text));
        }
        return labels;
    }

    /** Home as it opens for the customer: the next cleaning's date, once the bookings have loaded. */
    static String nextCleaningOnHome(Activity home) {
        // The next-cleaning panel shows only after the bookings have loaded, so the date is read
        // once it is shown.
        assertTrue(Driver.waitFor(() -> home.findViewById(R.id.layout_next_cleaning).isShown()));
        return Driver.text(home, R.id.textview_next_cleaning_on);
    }

    /** The titles of the bookings in the bookings list (the address of each). */
    static List<String> bookingsList(Activity bookings) {
        ListView list = bookings.findViewById(R.id.listView);
        // At least one row must be laid out; an empty list fails the wait. Only rows the ListView
        // has created are read.
        assertTrue(Driver.waitFor(() -> list.isShown() && list.getChildCount() > 0));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(Driver.text(list.getChildAt(i), R.id.title));
        return titles;
    }
}
