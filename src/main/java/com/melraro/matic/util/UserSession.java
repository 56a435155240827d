/*
 * Keeps the signed-in user and a few one-time UI flags in SharedPreferences. saveUser writes the
 * user's fields and a signed_in flag to "user_info_preferences", and getUser rebuilds a User from
 * them only while that flag is set. clearUser wipes that whole file, which also resets the
 * card-help and rate-dialog flags kept there. The tutorial flag lives in its own file and survives
 * sign-out.
 */
package com.melraro.matic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melraro.matic.data.model.User;

/**
 * Util class to cache user data in the SharedPreferences
 *
 */

public class UserSession {
    public static User getUser(Context context){
        SharedPreferences settings = getPreferences(context);
        // With no saved user, or after clearUser, the flag defaults to false and null is returned.
        if (!settings.getBoolean("signed_in", false)) {
            Log.e("signedIn","no");
            return null; // not logged in
        }
        Log.e("signedIn","yes");
        // Keys missing from the file come back as empty strings rather than null.
        User user = new User();
        user.setNameId(settings.getString("id", ""));
        user.setEmail(settings.getString("email", ""));
        user.setName(settings.getString("full_name", ""));
        user.setFirstName(settings.getString("first_name", ""));
        user.setLastName(settings.getString("last_name", ""));
        user.setPhone(settings.getString("phone", ""));
        user.setSession_token(settings.getString("session_token", ""));

        return user;
    }

    /**
     * signed_in is written in the same commit as the fields, so getUser only finds the flag
     * alongside the data saved with it. commit writes synchronously, and its result is ignored.
     */
    public static void saveUser(Context context, User user) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("id", user.getNameId());
        editor.putString("email", user.getEmail());
        editor.putString("full_name", user.getName());
        editor.putString("first_name", user.getFirstName());
        editor.putString("last_name", user.getLastName());
        editor.putString("phone", user.getPhone());
        editor.putBoolean("signed_in", true);
        editor.putString("session_token", user.getSession_token());
        editor.commit();
    }

    public static void clearUser(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // clear removes every key in this file, flags included, not just the user fields.
        editor.clear();
        editor.commit();
    }

    public static boolean isTutorialShown(Context context) {
        // This flag is kept in a separate preferences file, so clearUser does not reset it.
        return context.getSharedPreferences("tutorial_preferences", Context.MODE_PRIVATE).getBoolean("tutorial", false);
    }

    public static void markTutorialShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tutorial_preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("tutorial", true);
        editor.commit();
    }

    public static boolean isCardHelpShown(Context context) {
        // Stored in the user file, so signing out makes the card help show again.
        return getPreferences(context).getBoolean("card_help", false);
    }

    public static void markCardHelpShown(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("card_help", true);
        editor.commit();
    }

    public static boolean isRateDialogShown(Context context) {
        // Like the card-help flag, this is reset by clearUser.
        return getPreferences(context).getBoolean("rate_dialog", false);
    }

    public static void markRateDialogShown(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("rate_dialog", true);
        editor.commit();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("user_info_preferences", Context.MODE_PRIVATE);
    }
}
