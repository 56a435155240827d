/*
 * Static helpers used across screens. They cover date and number parsing that fall back to null or
 * 0 instead of throwing, locale and screen checks, address text validation, and shortcuts for the
 * keyboard, dialogs and toasts. Each method works only on its arguments, the default locale or
 * system services, with no shared state.
 */
package com.melraro.matic.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {

    /**
     * Rewrites a date from one pattern to another; null when it cannot be read.
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        try {
            // Any failure, whether a bad pattern, a null date or text that does not match
            // fromPattern, is caught and returned as null. parse reads from the start of the text
            // and ignores anything after a match.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An amount or price sent as a string, as an int; 0 when it is not a number.
     */
    public static int toInt(String value) {
        try {
            // Parsing as a double lets decimal text through, and the cast truncates toward zero:
            // "99.9" gives 99 and "-2.5" gives -2. Values beyond the int range clamp to
            // Integer.MAX_VALUE or MIN_VALUE, and null or non-numeric text throws a
            // RuntimeException that becomes 0.
            return (int) Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * True when the app shows Arabic.
     */
    public static boolean isArabic() {
        // Only the language code is compared, so an Arabic locale with any region counts.
        return "ar".equals(Locale.getDefault().getLanguage());
    }

    /**
     * True when the language of the device is written right to left.
     */
    public static boolean isRtl() {
        // Looks at the directionality of the first character of the default locale's display name,
        // which that locale writes in its own language.
        int direction = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));
        return direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    public static boolean isSmallScreen() {
        // Masks out the size bits of the system screenLayout; only the small bucket returns true,
        // not normal, large or xlarge.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean isNetworkAvailable(Context context) {
        // No active network gives false. Connected means a link is up, not that any server can be
        // reached.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * An address text the address fields do not take: one with a character outside printable
     * ASCII, such as Arabic letters or symbols like emoji.
     */
    public static boolean isInvalidAddress(String text) {
        // Empty text passes as valid. Tab and newline count as invalid because they are below
        // 0x20, the space, and the limit 0x7E is the tilde.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7E)
                return true;
        }
        return false;
    }

    /**
     * Lets the window shrink for the keyboard, so the fields of a form stay in sight.
     */
    public static void prepareForm(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus is null when nothing has focus, which the overload below treats as
        // nothing to hide.
        hideKeyboard(activity, activity.getCurrentFocus());
    }

    public static void hideKeyboard(Context context, View view) {
        if (view != null)
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * SHOW_IMPLICIT marks the request as not made by the user directly, so the system may ignore
     * it; the view normally needs focus for the keyboard to attach to it.
     */
    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showAlert(Context context, int message) {
        // A null listener on the OK button just dismisses the dialog; the context has to be able
        // to show a window, such as an Activity.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showToast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
