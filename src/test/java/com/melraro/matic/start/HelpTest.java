/*
 * Checks the help screens: dialling support and the expandable list of questions and answers
 * reached from Help, plus the terms and privacy links on Register that open a web page screen.
 * Each test starts its own backend, and the teardown stops it after running the posted clicks.
 */
package com.melraro.matic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import backend.BackendServer;

import com.melraro.matic.Driver;
import com.melraro.matic.R;
import com.melraro.matic.ui.activities.FaqActivity;
import com.melraro.matic.ui.activities.HelpActivity;
import com.melraro.matic.ui.activities.HomeActivity;
import com.melraro.matic.ui.activities.RegisterActivity;
import com.melraro.matic.ui.activities.WebViewActivity;
import com.melraro.matic.util.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J26 help: call support, the questions and answers, and the web pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {

    @After
    public void tearDown() {
        // Runs what the last clicks posted: ButterKnife's debounce lets later clicks (and tests) through.
        shadowOf(Looper.getMainLooper()).idle();
        BackendServer.stop();
    }

    @Test
    public void helpCallsSupportAndShowsTheQuestions() throws Exception {
        // No @Before here, so each test starts the backend itself.
        Driver.startBackend();
        UserSession.markTutorialShown(RuntimeEnvironment.getApplication());
        Activity home = Driver.start(HomeActivity.class);
        home.findViewById(R.id.drawer).performClick();
        // Home starts as a guest, where drawer row 1 is Help.
        DrawerTest.tap(home, 1);
        Activity help = Driver.next();
        assertTrue(help instanceof HelpActivity);
        Driver.screenshot(help, "help");

        help.findViewById(R.id.phone).performClick();
        Intent dial = Driver.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the support number from resources, so the screen has to take it
        // from there.
        assertEquals(Uri.parse("tel:" + help.getString(R.string.help_phone)), dial.getData());
        // Lets the debounce pass before the FAQ button is clicked.
        Driver.settle();

        help.findViewById(R.id.faq).performClick();
        Activity faq = Driver.next();
        assertTrue(faq instanceof FaqActivity);
        ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.expandableListView);
        String[] questions = faq.getResources().getStringArray(R.array.faq);
        String[] answers = faq.getResources().getStringArray(R.array.faq_description);
        // One group per question in the resource array.
        assertEquals(questions.length, list.getExpandableListAdapter().getGroupCount());
        // Only group 1 is expanded, so list child 0 is group 0, child 1 is group 1's question and
        // child 2 is its answer.
        list.expandGroup(1);
        Driver.settle();
        assertEquals(questions[1], text(list.getChildAt(1)));
        assertEquals(answers[1], text(list.getChildAt(2)));
        assertEquals(View.VISIBLE, list.getChildAt(2).getVisibility());
        Driver.screenshot(faq, "help-faq");
    }

    @Test
    public void termsAndPrivacyOpenAsWebPages() throws Exception {
        Driver.startBackend();
        // This screen needs no sign-in, and the tutorial mark makes no difference to it.
        Activity register = Driver.start(RegisterActivity.class);
        register.findViewById(R.id.textview_terms).performClick();
        Activity terms = Driver.next();
        assertTrue(terms instanceof WebViewActivity);
        // The page must load the exact URL string from resources.
        assertEquals(register.getString(R.string.terms_url), shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(register.getString(R.string.terms), ((TextView) terms.findViewById(R.id.title)).getText().toString());
        Driver.screenshot(terms, "web-terms");
        // Finishes the terms page before the privacy link is clicked, so the second check looks at
        // a new page.
        terms.finish();

        register.findViewById(R.id.textview_privaxy_policy).performClick();
        Activity privacy = Driver.next();
        assertEquals(register.getString(R.string.privacy_url), shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(register.getString(R.string.privacy_policy), ((TextView) privacy.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Reads the row's text view, which holds the question or the answer, depending on the row.
     */
    static String text(View view) {
        return ((TextView) view.findViewById(R.id.text)).getText().toString();
    }
}
