/*
 * Signs a user in either by phone, through a code sent to the number, or through a social account.
 * The phone path validates the number, prefixes it and posts it with the installation id; this
 * activity is the callback, and a successful reply sets codeSent and shows a dialog whose
 * dismissal reaches onComplete. onComplete opens ValidationCodeActivity under 1989, and a
 * successful result there closes this screen with OK. The social path posts the fetched user id
 * with the Parse installation id to the login endpoint.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.melraro.matic.R;
import com.melraro.matic.core.CompletionListener;
import com.melraro.matic.core.MobileValidator;
import com.melraro.matic.data.model.ApiResponse;
import com.melraro.matic.data.model.FacebookLogin;
import com.melraro.matic.data.model.Validate;
import com.melraro.matic.util.InstallationId;
import com.parse.ParseInstallation;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends FacebookLoginActivity implements CompletionListener, Callback {

    @InjectView(R.id.phoneEditText)
    FormEditText mPhoneEditText;
    @InjectView(R.id.progressBar)
    ProgressBar mProgressBar;
    @InjectView(R.id.facebookLoginButton)
    LoginButton mLoginButton;

    /**
     * True only after the server accepted the last code request; onComplete opens the validation
     * screen only when it is set.
     */
    boolean codeSent = false;
    String phoneNumber;
    /**
     * Set when the launching intent has a "from_wizard" extra, and passed on to the validation
     * screen.
     */
    boolean fromWizard = false;

    final void requestLoginCode() {
        if (mPhoneEditText.testValidity()) {
            // Cleared before each request, so a dialog from a failed request cannot start
            // validation.
            codeSent = false;
            // UAE international dialing prefix
            phoneNumber = "00971" + mPhoneEditText.getText().toString();
            // Unlike the social path, which uses the Parse installation id, the phone path sends
            // the id from InstallationId.
            String deviceId = InstallationId.getInstallationId(this);
            showProgress(R.string.please_wait, R.string.requesting_code);
            Validate validate = new Validate(phoneNumber, deviceId);
            getWebApi().sendLoginCode(validate, this);
        }
    }

    @Override
    protected void onUserFetched(GraphUser user, String accessToken) {
        // Works only when the inherited loggedIn flag is set; a null user stops after the parent's
        // handling, with no request sent.
        if (loggedIn) {
            super.onUserFetched(user, accessToken);
            if (user != null) {
                this.showProgress(R.string.signing_in, R.string.please_wait);
                String session = ParseInstallation.getCurrentInstallation().getInstallationId();
                FacebookLogin facebookLogin = new FacebookLogin(user.getId(), session);
                this.getWebApi().facebookLogin(facebookLogin, new LoginFacebookCallback(this));
            }
        }
    }

    @Override
    public void success(Object o, Response response) {
        onLoginCodeResponse((ApiResponse) o, response);
    }

    /**
     * A response flagged as an error shows its message with no listener, so onComplete never runs;
     * otherwise the message dialog has this activity as listener.
     */
    public void onLoginCodeResponse(ApiResponse response, Response rawResponse) {
        dismissProgress();
        if (response.isError()) {
            showMessageDialog(response.getMessage());
        } else {
            codeSent = true;
            showMessageDialog(getString(R.string.log_in), response.getMessage(), this);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        dismissProgress();
        showRetrofitError(error);

    }

    @Override
    public void onComplete() {
        if (codeSent) {
            // The full prefixed number goes to the validation screen, for example input 501234567
            // becomes 00971501234567.
            Intent validationCodeIntent = new Intent(this, ValidationCodeActivity.class);
            validationCodeIntent.putExtra("phone_number", phoneNumber);
            if (fromWizard)
                validationCodeIntent.putExtra("from_wizard", true);
            startActivityForResult(validationCodeIntent, 1989);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful validation closes this screen, passing OK back to whoever opened it.
        if (resultCode == RESULT_OK && requestCode == 1989) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentWithState(R.layout.activity_login, false);
        ButterKnife.inject(this);
        this.setupFacebookLogin(savedInstanceState);
        MobileValidator mobileValidator = new MobileValidator(this.getString(R.string.error_validate_mobile));
        this.mPhoneEditText.addValidator(mobileValidator);
        this.mPhoneEditText.setOnEditorActionListener(new LoginEditorActionListener(this));
        // Only the extra's presence counts; its value is not read.
        if (getIntent().hasExtra("from_wizard")) {
            fromWizard = true;
        }
        // Puts the cursor after any text already in the phone field.
        mPhoneEditText.setSelection(mPhoneEditText.getText().length());
    }


    @OnClick(R.id.next)
    public void viewClicked(View view) {
        // Next always triggers a code request; an invalid number just shows the validator's error.
        switch (view.getId()) {
            case R.id.next:
                this.requestLoginCode();
            default:
        }
    }


}
