/*
 * Drives the saved-address screens with Robolectric against a local backend, with one customer
 * signed in and a three-hour, 105-priced job already on the app. Each test starts a screen from an
 * Intent and clicks its views. Driver.nextIntent picks up the screen it asked for, and the test
 * starts that screen itself. Results travel back by hand: saveDetails feeds each screen's result
 * to its opener, so a details result reaches the map and the map's result reaches the list.
 * Addresses and jobs made through app.getWebApi() prepare the server before the list is opened,
 * and fresh list screens check what the server kept.
 */
package com.melraro.matic.address;

import static com.melraro.matic.Driver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.melraro.matic.Customers;
import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.core.App;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.ui.activities.HowOftenActivity;
import com.melraro.matic.ui.activities.LocationDetailsActivity;
import com.melraro.matic.ui.activities.LocationsListActivity;
import com.melraro.matic.ui.activities.MapActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Address jobs, signed in, against the backend stand-in: add an address picked on the map (J9), edit
 * it (J10), delete it (J11), and the rules they rest on. Region 1 covers 25.15-25.28 N, 55.20-55.40 E;
 * region 2 covers 25.05-25.13 N, 55.10-55.20 E.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressJobsTest {
    /**
     * Latitude 25.14 is above region 2's top of 25.13 and below region 1's floor of 25.15. The
     * point is therefore in no region, even though longitude 55.25 falls inside region 1's range.
     */
    static final LatLng OUTSIDE = new LatLng(25.14, 55.25);
    /**
     * The Robolectric application; setUp puts the job on it, and tests read the customer, the
     * chosen address and the web API from it.
     */
    App app;

    @Before
    public void setUp() throws Exception {
        // The setup steps must run in this order. Places are emptied so earlier test places do not
        // leak into this test, and the backend must be up before signIn can reach it.
        app = (App) RuntimeEnvironment.getApplication();
        Places.clearPlacesForTest();
        Driver.startBackend();
        Customers.signIn("00971501112233");
        // The booking wizard has built the job before it opens the address screens.
        Job job = new Job();
        // Duration and price are strings on Job; only these two are set, because the address
        // screens read nothing else from the job here.
        job.setC_duration("3");
        job.setC_price("105");
        app.setJob(job);
    }

    @After
    public void tearDown() {
        // JUnit runs @After whether the test passed or failed, so the server started in setUp is
        // always stopped.
        BackendServer.stop();
    }

    @Test
    public void addsAddressesPickedOnTheMap() throws Exception {
        // No address yet: the list opens the map by itself.
        LocationsListActivity list = Driver.start(LocationsListActivity.class, wizardIntent());
        // The list started the map itself, so the test starts the MapActivity from the Intent the
        // list asked for.
        Intent mapIntent = Driver.nextIntent();
        MapActivity map = Driver.start(MapActivity.class, mapIntent);
        // The tap lands at 25.2 N, 55.3 E, inside region 1.
        mapOf(map).tapForTest(new LatLng(25.2, 55.3));
        Driver.screenshot(map, "address-1-map");
        saveDetails(map, mapIntent, list, "Palm Tower", "1203", "Sheikh Zayed Road");
        // Once the first address is saved, the list moves on to the how-often step instead of
        // waiting for a choice.
        assertEquals(HowOftenActivity.class.getName(), Driver.nextIntent().getComponent().getClassName());

        // The second one is found by search, from the list's add button.
        Places.addPlaceForTest("p1", "Marina Walk", "Dubai Marina, Dubai", new LatLng(25.08, 55.14));
        list.findViewById(R.id.button_add_new_address).performClick();
        mapIntent = Driver.nextIntent();
        map = Driver.start(MapActivity.class, mapIntent);
        AutoCompleteTextView search = (AutoCompleteTextView) map.findViewById(R.id.edittext_address_search);
        search.requestFocus();
        search.setText("marina");
        // The suggestions come from the places server; the list drops down as on a focused window.
        assertTrue(Driver.waitFor(() -> search.getAdapter().getCount() == 1));
        search.showDropDown();
        Driver.settle();
        Driver.screenshot(map, "address-2-search");
        // Robolectric records the last popup shown; the drop-down's content is the ListView of
        // suggestions.
        ListView suggestions = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        Driver.settle();
        // The newest marker is the last in the list and must sit on the chosen place's
        // coordinates.
        assertEquals(new LatLng(25.08, 55.14), mapOf(map).getMarkers().get(mapOf(map).getMarkers().size() - 1).getPosition());
        Address second = saveDetails(map, mapIntent, list, "Marina Heights", "704", "Marina Walk");
        Driver.screenshot(list, "address-4-list");

        // The place at 25.08 N, 55.14 E falls in region 2 (25.05-25.13 N, 55.10-55.20 E), so the
        // address is given region 2's sector.
        assertEquals("Dubai_Marina_2", second.getC_m_region_sector());
        assertEquals(2, rows(list).getChildCount());
        assertEquals("Marina Heights", Driver.text(rows(list).getChildAt(1), R.id.region));
        // The newly saved address becomes the app's current address.
        assertEquals(second.getId(), app.getAddress().getId());
    }

    @Test
    public void editsASavedAddress() throws Exception {
        // Both points lie in region 1; the second becomes row 1, the row the test edits.
        createAddress("Palm Tower", 25.2, 55.3, "Dubai_Central_1", "1");
        createAddress("Gold Souk", 25.27, 55.29, "Dubai_Central_1", "1");
        LocationsListActivity list = Driver.start(LocationsListActivity.class, wizardIntent());
        rows(list).getChildAt(1).findViewById(R.id.edit).performClick();
        Intent mapIntent = Driver.nextIntent();
        MapActivity map = Driver.start(MapActivity.class, mapIntent);
        // The map opens on the saved point; the pin then moves into the marina.
        assertEquals(new LatLng(25.27, 55.29), mapOf(map).getCameraTarget());
        // 25.1 N, 55.15 E lies in region 2, so saving must move the address into the marina
        // sector.
        mapOf(map).tapForTest(new LatLng(25.1, 55.15));
        Address edited = saveDetails(map, mapIntent, list, "Marina Heights", "704", "Marina Walk");

        assertEquals("Dubai_Marina_2", edited.getC_m_region_sector());
        assertEquals(2, rows(list).getChildCount());
        // The edit keeps each row's position: the untouched address stays first and the edited one
        // stays second.
        assertEquals("Palm Tower", Driver.text(rows(list).getChildAt(0), R.id.region));
        assertEquals("Marina Heights", Driver.text(rows(list).getChildAt(1), R.id.region));
        // The server keeps the change: a fresh list shows it in the same place.
        LocationsListActivity again = Driver.start(LocationsListActivity.class, wizardIntent());
        // The street row shows the street, then " - ", then the unit.
        assertEquals("Marina Walk - 704", Driver.text(rows(again).getChildAt(1), R.id.street));
    }

    @Test
    public void deletesASavedAddress() throws Exception {
        createAddress("Palm Tower", 25.2, 55.3, "Dubai_Central_1", "1");
        createAddress("Marina Heights", 25.1, 55.15, "Dubai_Marina_2", "2");
        LocationsListActivity list = Driver.start(LocationsListActivity.class, wizardIntent());
        // A long press on the row's select view opens the confirm dialog; a plain click would
        // choose the address instead.
        rows(list).getChildAt(0).findViewById(R.id.select).performLongClick();
        Driver.settle();
        AlertDialog confirm = (AlertDialog) Driver.dialog();
        Driver.screenshot(list, "address-5-delete");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion is asynchronous, so the test waits for the row count to drop to one.
        assertTrue(Driver.waitFor(() -> rows(list).getChildCount() == 1));
        assertEquals("Marina Heights", Driver.text(rows(list).getChildAt(0), R.id.region));
        // A freshly started list reloads from the server, which shows the deletion was stored
        // there and not only on screen.
        LocationsListActivity again = Driver.start(LocationsListActivity.class, wizardIntent());
        assertEquals(1, rows(again).getChildCount());
    }

    @Test
    public void onlyAPointInsideARegionGoesOn() throws Exception {
        Driver.start(LocationsListActivity.class, wizardIntent());
        MapActivity map = Driver.start(MapActivity.class, Driver.nextIntent());
        // My location far outside the regions (Abu Dhabi), then a tap between the two regions.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.45);
        here.setLongitude(54.38);
        // The location is fed to the system LocationManager through its Robolectric shadow, so the
        // my-location button finds this point.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Both ways of picking a point must fail the same way: the my-location button first, then
        // a tap on OUTSIDE.
        for (Runnable pick : new Runnable[]{() -> map.findViewById(R.id.button_show_my_location).performClick(),
                () -> mapOf(map).tapForTest(OUTSIDE)}) {
            pick.run();
            Driver.settle();
            map.findViewById(R.id.next).performClick();
            Driver.settle();
            // Next shows an error dialog instead of moving on.
            assertEquals(app.getString(R.string.error_out_of_region), message(Driver.dialog()));
            Driver.screenshot(map, "address-2-out-of-region");
            Driver.dialog().dismiss();
            // No Intent is queued, so the details screen never opened.
            assertNull(Driver.nextIntent());
        }
        // A point inside region 1 goes on to the details, in that region.
        mapOf(map).tapForTest(new LatLng(25.2, 55.3));
        map.findViewById(R.id.next).performClick();
        Driver.settle();
        // The map hands the picked point to the details screen under "extra_address".
        Address address = (Address) Driver.nextIntent().getSerializableExtra("extra_address");
        assertEquals("Dubai_Central_1", address.getC_m_region_sector());
        // Coordinates are kept as strings, so 25.2 is stored as "25.2".
        assertEquals("25.2", address.getC_map_lat());
    }

    @Test
    public void addressFieldsRefuseEmptyTextArabicAndSpecialCharacters() throws Exception {
        Intent intent = new Intent(app, LocationDetailsActivity.class).putExtra("requestCode", 2015)
                .putExtra("extra_address", new Address("", "25.2", "55.3", "Dubai_Central_1", "", "1", ""));
        LocationDetailsActivity details = Driver.start(LocationDetailsActivity.class, intent);
        EditText building = (EditText) details.findViewById(R.id.building), unit = (EditText) details.findViewById(R.id.unit),
                street = (EditText) details.findViewById(R.id.street);
        // The building is in Arabic script, the unit holds a symbol, and the street uses only
        // Latin letters, digits, spaces, a comma and a slash.
        building.setText("برج الخليج");
        unit.setText("12 ★");
        street.setText("Al Wasl Road, 5/B");
        details.findViewById(R.id.next).performClick();
        Driver.settle();
        Driver.screenshot(details, "address-3-details-refused");
        assertEquals(app.getString(R.string.no_special_characters), String.valueOf(building.getError()));
        assertEquals(app.getString(R.string.no_special_characters), String.valueOf(unit.getError()));
        // The comma and slash in the street pass validation, so only the first two fields carry an
        // error.
        assertNull(street.getError());
        assertTrue(!details.isFinishing());

        // Every field is required: an empty building is refused on the field and nothing is sent.
        building.setText("");
        unit.setText("12");
        details.findViewById(R.id.next).performClick();
        Driver.settle();
        // This message is compared as a literal English string, not as a resource.
        assertEquals("This field must not be empty", String.valueOf(building.getError()));
        assertNull(unit.getError());
        // No dialog appears, because the empty field is caught before any request is made.
        assertNull(Driver.dialog());
        assertTrue(!details.isFinishing());

        building.setText("Gulf Tower");
        unit.setText("12");
        details.findViewById(R.id.next).performClick();
        // The finish waits on the server's reply, so the test polls for it.
        assertTrue(Driver.waitFor(details::isFinishing));
        // The result goes back under "address", not under the "extra_address" key the screen was
        // started with.
        assertEquals("Gulf Tower", ((Address) shadowOf(details).getResultIntent().getSerializableExtra("address")).getC_building());
    }

    @Test
    public void addressWithJobsIsNotEditable() throws Exception {
        Address address = createAddress("Palm Tower", 25.2, 55.3, "Dubai_Central_1", "1");
        // next(MONDAY) is strictly after today, so on a Monday the date is a week away. It is
        // formatted as day-month-year.
        String day = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        Job job = new Job();
        job.setC_m_service_type("Cleaning_1");
        job.setC_m_address(address.getNameId());
        job.setC_duration("3");
        job.setC_job_type("One Time");
        job.setC_mon_date(day);
        // Adding " 10:00:00" gives the time the same dd-MM-yyyy HH:mm:ss shape used for visit
        // times.
        job.setC_mon_time(day + " 10:00:00");
        job.setC_mon_duration("3");
        // The lambda can only capture an effectively final local, so the reply is stored in a
        // one-slot array.
        Job[] created = new Job[1];
        app.getWebApi().createJob(job, reply(j -> created[0] = j));
        assertTrue(Driver.waitFor(() -> created[0] != null));

        LocationsListActivity list = Driver.start(LocationsListActivity.class, wizardIntent());
        View row = rows(list).getChildAt(0);
        // An address with a job hides its edit view and shows edit_disabled in its place.
        assertEquals(View.GONE, row.findViewById(R.id.edit).getVisibility());
        row.findViewById(R.id.edit_disabled).performClick();
        Driver.settle();
        assertEquals(app.getString(R.string.message_edit_address), message(Driver.dialog()));
        // Tapping the disabled edit only explains why; no map is opened.
        assertNull(Driver.nextIntent());
    }

    /** The list as the booking wizard opens it. */
    Intent wizardIntent() {
        // The list is started with requestCode 8564, the value the booking wizard passes, so it
        // behaves as the wizard's address step.
        return new Intent(app, LocationsListActivity.class).putExtra("requestCode", 8564);
    }

    static GoogleMap mapOf(MapActivity map) {
        // This returns the GoogleMap of the map screen's SupportMapFragment; the tests tap it and
        // read its markers and camera through it.
        return ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    static String message(android.app.Dialog dialog) {
        // The text an AlertDialog gets as its message is shown in the android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Presses Next on the map, fills the details and presses Next there, then hands each screen's result
     * back to the one that opened it, as the system would; returns the address the list got.
     */
    static Address saveDetails(MapActivity map, Intent mapIntent, LocationsListActivity list, String building,
                               String unit, String street) throws Exception {
        map.findViewById(R.id.next).performClick();
        Intent detailsIntent = Driver.nextIntent();
        LocationDetailsActivity details = Driver.start(LocationDetailsActivity.class, detailsIntent);
        ((EditText) details.findViewById(R.id.building)).setText(building);
        ((EditText) details.findViewById(R.id.unit)).setText(unit);
        ((EditText) details.findViewById(R.id.street)).setText(street);
        Driver.screenshot(details, "address-3-details");
        details.findViewById(R.id.next).performClick();
        // An update says so in a dialog and leaves when it is closed.
        assertTrue(Driver.waitFor(() -> details.isFinishing()
                || Driver.dialog() != null && !(Driver.dialog() instanceof ProgressDialog)));
        // When the screen is still open, this is the update path, which finishes only after its
        // notice is dismissed.
        if (!details.isFinishing()) {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.location_is_updated), message(Driver.dialog()));
            Driver.dialog().dismiss();
            Driver.settle();
        }
        assertTrue(details.isFinishing());
        // Results must be handed back in order: first the details result to the map, which then
        // finishes, and then the map's result to the list.
        shadowOf(map).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(map.isFinishing());
        shadowOf(list).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        Driver.settle();
        // The address the list received is the map's result, and it has an id only once the server
        // has stored it.
        Address address = (Address) shadowOf(map).getResultIntent().getSerializableExtra("address");
        assertNotNull(address.getId());
        return address;
    }

    Address createAddress(String building, double lat, double lng, String region, String regionId) {
        // The coordinates become strings by concatenation, so 25.2 becomes "25.2". The street is
        // always "Street".
        Address address = new Address(building, lat + "", lng + "", region, "Street", regionId, "1");
        // The address is assigned to the signed-in customer, so it appears in that customer's
        // list.
        address.setAssignedTo(app.getCustomer().getNameId());
        Address[] created = new Address[1];
        app.getWebApi().createAddress(address, reply(a -> created[0] = a));
        // The API call is asynchronous; the test waits until the callback fills the slot.
        assertTrue(Driver.waitFor(() -> created[0] != null));
        return created[0];
    }

    /**
     * This turns a Consumer into a Retrofit Callback. Success passes the body on, and failure
     * rethrows the RetrofitError rather than dropping it.
     */
    static <T> Callback<T> reply(java.util.function.Consumer<T> done) {
        return new Callback<T>() {
            public void success(T t, Response response) {
                done.accept(t);
            }

            public void failure(RetrofitError error) {
                throw error;
            }
        };
    }
}
