/*
 * Test helpers that run the app's screens under Robolectric as a device would. They are all static
 * and share one piece of state: the controller of the screen last started. A test calls
 * startBackend first, then opens screens with start or follows the app's own navigation with
 * nextIntent and next. It waits on asynchronous work with waitFor, settle and animate, which all
 * advance the main looper while other threads keep running. Dialogs are read back through
 * ShadowDialog, and screenshot writes what the window and any showing dialog draw to PNG files.
 */
package com.melraro.matic;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.melraro.matic.core.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app under Robolectric as a device would: the backend stand-in runs on this machine, and each
 * screen is started from the intent that the app itself sent.
 */
public final class Driver {

    /**
     * Controller of the screen last opened through start, kept so that the next start can pause
     * and stop it; screens built by other means are not tracked here.
     */
    private static ActivityController<? extends Activity> current;

    private Driver() {
    }

    /** The app under test. */
    public static App app() {
        // Fails with a ClassCastException when the manifest's application is not App.
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the backend stand-in with fresh data on the port that the app's api_endpoint names, on a device as the
     * app expects it: the app signed as installed apps are (the Facebook screens read it), and ButterKnife's click
     * debounce open again (a test that ended right after a click leaves it shut).
     */
    public static void startBackend() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the installed package a signature, so code that reads the app's signatures finds
        // one; the login test hashes these same bytes to check the key hash the login screen
        // copies.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0badf00d")};
        try {
            // ButterKnife's DebouncingOnClickListener keeps its enabled flag in a static field
            // that a click clears until a posted task sets it again, so it is forced back to true
            // here through reflection.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A failed field lookup becomes an unchecked error, so setup stops at once instead of
            // going on with clicks that may be ignored.
            throw new IllegalStateException(e);
        }
        // The port comes from the endpoint URL in the app's resources, so the app's requests reach
        // this server with no change to the app.
        BackendServer.start(Uri.parse(app.getString(R.string.api_endpoint)).getPort());
    }

    /** Runs the main looper until the condition holds, letting requests on other threads finish; false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, since background requests run in real time while the
        // main looper runs on Robolectric's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs the callbacks that finished requests posted, and the
            // condition is always checked at least once, even when the deadline has already
            // passed.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            if (System.currentTimeMillis() > end)
                return false;
            try {
                // Sleeping 20 ms between rounds gives worker threads time to deliver their
                // results; an interrupt ends the wait with false.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Lets pending requests and posted work finish. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        // The condition turns true only after 400 ms of wall time, so this always returns after
        // about 20 rounds of idling, well inside waitFor's 10 s limit.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Lets the screen's animations (a drawer sliding, a pager scrolling) run to their end: draws frames as a
     * device does, the clock moving on between them, until a frame moves nothing.
     */
    public static void animate(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes
        // Bitmap.createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        String before, after = places(view);
        // The loop stops when a frame leaves every place as it was, or after 100 frames (1.6 s of
        // looper time), so an animation that never ends cannot hang the test.
        int frames = 0;
        do {
            before = after;
            // Each frame moves the looper clock on 16 ms, so animators and scrollers advance as
            // they would between real frames; drawing then runs computeScroll, where scrolling
            // views move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(canvas);
            after = places(view);
        } while (!after.equals(before) && ++frames < 100);
    }

    /** Where each view of the tree stands, how far it is scrolled and whether it shows. */
    private static String places(View view) {
        // Records one entry per view, depth first. For example, a group at left 0, top 24 with one
        // visible child at left 16, top 0, neither scrolled, gives "0,24,0,0;16,0,0,0;" (VISIBLE
        // is 0). Translation, alpha and vertical scroll are not recorded, so a change in them
        // alone counts as no movement.
        StringBuilder places = new StringBuilder().append(view.getLeft()).append(',').append(view.getTop())
                .append(',').append(view.getScrollX()).append(',').append(view.getVisibility()).append(';');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                places.append(places(((ViewGroup) view).getChildAt(i)));
        return places.toString();
    }

    /** Creates, starts and resumes a screen, pausing the one shown before. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The screen shown before is paused and stopped as the system would do it; a screen that
        // is already finishing is left alone.
        if (current != null && !current.get().isFinishing())
            current.pause().stop();
        // setup() takes the new screen through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller;
        // Settling lets requests fired while the screen opened answer before the test looks at it.
        settle();
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        // Without an intent, the screen gets a plain explicit intent with no extras.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The intent of the next screen the app started, or null. */
    public static Intent nextIntent() {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen is returned once; callers that only need to know a screen was asked for use
        // peekNextStartedActivity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next screen the app asked for, as the system would; null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = nextIntent();
        // An intent with no component, such as an implicit one, is still consumed and yields null.
        if (intent == null || intent.getComponent() == null)
            return null;
        try {
            // The class is loaded by the name in the intent, so the screen opened is the one the
            // app asked for, with the app's own intent and its extras.
            return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        // ShadowDialog keeps the last dialog created even after it is dismissed, hence the
        // isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The message dialog, once it shows. */
    public static AlertDialog message() {
        // ProgressDialog is itself an AlertDialog, so it is excluded and a progress dialog does
        // not count as the message. After 10 s without a message, this returns whatever dialog
        // shows then, possibly null.
        waitFor(() -> dialog() instanceof AlertDialog && !(dialog() instanceof ProgressDialog));
        return (AlertDialog) dialog();
    }

    /** Presses OK on the message dialog and returns its message. */
    public static String closeMessage() {
        AlertDialog dialog = message();
        assertNotNull("a message shows", dialog);
        String message = shadowOf(dialog).getMessage().toString();
        // Clicks the dialog's negative button, then settles, so whatever the app does when the
        // message closes, such as starting the next screen, has run before the caller goes on.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        return message;
    }

    /** The rows of the screen's list (a RecyclerView: its children are the rows it shows). */
    public static ViewGroup rows(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.recyclerView);
    }

    /** The text that the view with that id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Saves what the screen (and a dialog over it) shows as target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
        Dialog dialog = dialog();
        if (dialog != null)
            save(dialog.getWindow().getDecorView(), name + "-dialog");
    }

    private static void save(View view, String name) throws IOException {
        // A view that was never laid out has no size, and it is skipped instead of making
        // Bitmap.createBitmap throw.
        if (view.getWidth() == 0 || view.getHeight() == 0)
            return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative, so files land under target/screens of the directory the tests run
        // in; a file of the same name is overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
