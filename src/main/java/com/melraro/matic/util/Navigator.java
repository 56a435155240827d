/*
 * Static shortcuts that build an Intent and start it from the given context. The targets are an
 * app screen chosen by class, WebViewActivity with extras taken from string resources, or system
 * actions for dialling, sharing and restarting.
 */
package com.melraro.matic.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melraro.matic.ui.activities.SplashActivity;
import com.melraro.matic.ui.activities.WebViewActivity;

/**
 * Starts screens and the apps of other actions.
 */
public class Navigator {

    public static void openActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    /**
     * Shows a web page in WebViewActivity, which reads the "url" and "title" extras.
     */
    public static void openWebPage(Context context, int url, int title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Both arguments are string resource ids that are resolved here, so WebViewActivity gets
        // the text, not the ids.
        intent.putExtra("url", context.getString(url));
        intent.putExtra("title", context.getString(title));
        context.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dial(Context context, String number) {
        // ACTION_DIAL needs no call permission, because the user still has to place the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Lets the user pick an app to send the message text with.
     */
    public static void share(Context context, int title, int message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(message));
        // createChooser shows a picker titled with the title string every time, instead of going
        // to a default app.
        context.startActivity(Intent.createChooser(intent, context.getString(title)));
    }

    /**
     * Clears every open screen and starts again from the splash screen.
     */
    public static void restartApp(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the activities of the existing task, so
        // pressing back from the splash screen cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
