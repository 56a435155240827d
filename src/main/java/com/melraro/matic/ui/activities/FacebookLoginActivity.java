/*
 * Base activity for Facebook login, built on the SDK's UiLifecycleHelper. A subclass calls
 * setupFacebookLogin during creation, after setting a layout that contains facebookLoginButton,
 * because the helper is created there and every lifecycle override forwards to it. Session changes
 * reach onSessionStateChanged through SessionStatusListener. Fetched user info reaches
 * onUserFetched through UserInfoChangedListener, which also sets graphUser and loggedIn.
 */
package com.melraro.matic.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class FacebookLoginActivity extends BaseActivity {
    /**
     * Base64 SHA digest of the last signature read in setupFacebookLogin; it stays unset if the
     * package lookup fails.
     */
    protected String keyHash;
    private UiLifecycleHelper uiLifecycleHelper;
    private LoginButton loginButton;
    GraphUser graphUser;
    /**
     * UserInfoChangedListener sets this to true when a user arrives, and onPause resets it, so it
     * is false again after any pause.
     */
    protected boolean loggedIn = false;

    /**
     * SessionStatusListener calls this on each session state change; it does nothing in this
     * class.
     */
    void onSessionStateChanged(Session session, SessionState state, Exception exception) {

    }

    /**
     * Both branches leave a closed active session with its tokens cleared. An open session is
     * closed, and when there is none, a new one is installed as active and closed at once, so
     * login starts signed out.
     */
    protected void closeActiveSession() {
        Session session = Session.getActiveSession();
        if (session != null) {
            if (!session.isClosed()) {
                session.closeAndClearTokenInformation();
            }
        } else {
            session = new Session(this);
            Session.setActiveSession(session);
            session.closeAndClearTokenInformation();
        }
    }

    protected void setupFacebookLogin(Bundle savedInstanceState) {
        Settings.setPlatformCompatibilityEnabled(true);
        // The status listener field is initialized at construction, so it is already non-null
        // here.
        uiLifecycleHelper = new UiLifecycleHelper(this, sessionStatusListener);
        closeActiveSession();
        uiLifecycleHelper.onCreate(savedInstanceState);
        loginButton = (LoginButton) findViewById(R.id.facebookLoginButton);
        String clipboardHash = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.melraro.matic",
                    PackageManager.GET_SIGNATURES);
            // With several signatures, each one overwrites keyHash, so the last one wins;
            // Base64.DEFAULT ends the text with a newline.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                clipboardHash = keyHash;
                Log.d("KeyHash:", keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {
        }
        // Copies clipboardHash to the primary clip on every setupFacebookLogin call.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("label", clipboardHash);
        clipboard.setPrimaryClip(clip);
        loginButton.setReadPermissions(Arrays.asList("email"));
        loginButton.setUserInfoChangedCallback(new UserInfoChangedListener(this));
    }

    /**
     * Protected hook that receives the fetched user and the token string built by
     * UserInfoChangedListener.
     */
    protected void onUserFetched(GraphUser graphUser, String accessToken) {
        graphUser.getId();
    }

    private FacebookDialog.Callback dialogListener = new FacebookDialogListener(this);

    private Session.StatusCallback sessionStatusListener = new SessionStatusListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handing the result to the helper lets it finish a pending login or dialog; dialog
        // outcomes go to dialogListener.
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, dialogListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiLifecycleHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        uiLifecycleHelper.onPause();
        loggedIn = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiLifecycleHelper.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiLifecycleHelper.onSaveInstanceState(outState);
    }
}
