/*
 * Request body for Facebook sign-in: the token and the push-notification key, set once through the
 * constructor and never read back here.
 */
package com.melraro.matic.data.model;

/**
 * Sign-in with a Facebook user id; the names are those User uses for the same values.
 */
public class FacebookLogin {
    String c_fb_token;
    String c_push_notif_key;

    public FacebookLogin(String c_fb_token, String c_push_notif_key) {
        this.c_fb_token = c_fb_token;
        this.c_push_notif_key = c_push_notif_key;
    }
}
