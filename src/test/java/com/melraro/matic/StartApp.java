/*
 * Walks the app from a cold launch through every screen it opens by itself, twice, so that both a
 * first run and a later run are seen. It then opens Home's drawer, its Help entry and the
 * questions behind it, saving a numbered screenshot at each step.
 */
package com.melraro.matic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import backend.BackendServer;

import com.melraro.matic.ui.activities.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as a device would: the backend stand-in on this machine, App from the manifest, then the
 * launcher screen, which goes on by the app's own code; then Home's drawer to Help and its questions. Each screen
 * reached is saved under target/screens.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Runs whether the test passes or fails, so the server never stays up past it.
     */
    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void start() throws Exception {
        Driver.startBackend();
        int n = 1;
        // n numbers the screenshots in the order taken: with n at 3, a screen of class X is saved
        // as 03-X.
        Activity screen = Driver.start(SplashActivity.class), home = null;
        for (int launch = 1; launch <= 2; launch++) {
            // The splash moves on by its own 1.5 s handler: to the intro on the first run, to Home after.
            while (screen != null) {
                Driver.screenshot(screen, String.format("%02d-%s", n++, screen.getClass().getSimpleName()));
                // Moving the looper clock on 1.5 s fires the splash's delayed hand-off without
                // waiting in real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                // Only a screen with a skip button, such as the intro, is clicked on, which sends
                // the app on to its next screen.
                if (screen.findViewById(R.id.skip) != null)
                    screen.findViewById(R.id.skip).performClick();
                Driver.settle();
                // home ends up as the last screen reached before the app stopped asking for new
                // ones, which on the second launch is Home.
                home = screen;
                screen = Driver.next();
            }
            // After the first chain a fresh splash is launched; after the second, null ends the
            // loop.
            screen = launch == 1 ? Driver.start(SplashActivity.class) : null;
        }
        // Home's drawer (as a guest), its Help item, and the questions Help leads to.
        home.findViewById(R.id.drawer).performClick();
        Driver.animate(home);
        Driver.screenshot(home, String.format("%02d-Drawer", n++));
        ((ListView) home.findViewById(R.id.matic_navigation_drawer)).performItemClick(null, 1, 1);
        screen = Driver.next();
        Driver.screenshot(screen, String.format("%02d-%s", n++, screen.getClass().getSimpleName()));
        screen.findViewById(R.id.faq).performClick();
        screen = Driver.next();
        Driver.screenshot(screen, String.format("%02d-%s", n++, screen.getClass().getSimpleName()));
        System.out.println("Screens saved in target/screens");
    }
}
