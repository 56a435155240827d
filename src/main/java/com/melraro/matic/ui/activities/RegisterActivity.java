/*
 * Collects a name, email and phone number, validates them and asks the web API to send a
 * registration code for the phone; on success a message dialog leads, through onComplete, to the
 * validation-code screen carrying the built User. Facebook login can prefill name and email and
 * attach the Facebook id to that User. The fromWizard flag set in onCreate is forwarded to the
 * login and validation screens, and an OK result from either finishes this screen with OK as well.
 */
package com.melraro.matic.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.facebook.model.GraphUser;
import com.melraro.matic.R;
import com.melraro.matic.core.CompletionListener;
import com.melraro.matic.core.MobileValidator;
import com.melraro.matic.core.NameValidator;
import com.melraro.matic.data.model.ApiResponse;
import com.melraro.matic.data.model.User;
import com.melraro.matic.data.model.Validate;
import com.melraro.matic.util.InstallationId;
import com.melraro.matic.util.Navigator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback makes this activity receive the registration-code response itself. CompletionListener
 * lets it be passed to showMessageDialog, which leads to onComplete.
 */
public class RegisterActivity extends FacebookLoginActivity implements CompletionListener, Callback {

    @InjectView(R.id.nameEditText)
    FormEditText mNameEditText;

    @InjectView(R.id.emailEditText)
    FormEditText mEmailEditText;

    @InjectView(R.id.phoneEditText)
    FormEditText mPhoneEditText;

    @InjectView(R.id.progressBar)
    ProgressBar mProgressBar;

    @InjectView(R.id.almostDone)
    TextView mAlmostDone;

    /**
     * Built in submitRegistration before the request is sent, and handed to the validation screen
     * in onComplete.
     */
    User user;

    /**
     * Gates onComplete. It is true only after a non-error response and is reset before
     * each new request.
     */
    boolean registered = false;
    /**
     * Set only when a Facebook user is fetched while logged in; when non-empty it is copied into
     * the User as its Facebook token.
     */
    String facebookId;
    /**
     * True when this screen was opened with request code 39531; forwarded as the from_wizard
     * extra.
     */
    boolean fromWizard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_register, false);
        ButterKnife.inject(this);
        setupFacebookLogin(savedInstanceState);

        // Validators are attached here so that testValidity in submitRegistration checks these
        // fields against them.
        NameValidator nameValidator = new NameValidator(getString(R.string.error_validate_name),
                                                      "Length should be below 32 characters long",
                                                      getString(R.string.no_special_characters));
        mNameEditText.addValidator(nameValidator);

        MobileValidator mobileValidator=new MobileValidator(getString(R.string.error_validate_mobile));
        mPhoneEditText.addValidator(mobileValidator);

        PhoneKeyListener keyListener=new PhoneKeyListener(this);
        mPhoneEditText.setKeyListener(keyListener);

        // 39531: flow started from the setup wizard
        if (getRequestCode()==39531) {
            // In the wizard flow the progress bar keeps its layout visibility; outside it both the
            // note and the progress bar are hidden.
            mAlmostDone.setVisibility(View.VISIBLE);
            fromWizard=true;
        } else {
            mAlmostDone.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        }

        mPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()	{
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing done on the keyboard hides it and submits, the same path as the next
                // button; other actions return false so default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mPhoneEditText.getWindowToken(), 0);
                    RegisterActivity.this.submitRegistration();
                    return true;
                }
                return false;
            }
        });
        mPhoneEditText.setSelection(mPhoneEditText.getText().length());
    }

    @OnClick({R.id.next, R.id.textview_terms, R.id.textview_privaxy_policy, R.id.textview_login_now})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                submitRegistration();
                break;
            case R.id.textview_terms:
                Navigator.openWebPage(this, R.string.terms_url, R.string.terms);
                break;
            case R.id.textview_privaxy_policy:
                Navigator.openWebPage(this, R.string.privacy_url, R.string.privacy_policy);
                break;
            case R.id.textview_login_now:
                Intent loginIntent=new Intent(this,LoginActivity.class);
                if (fromWizard) loginIntent.putExtra("from_wizard",true);
                // Request code 32 marks the login screen, whose OK result is handled in
                // onActivityResult.
                startActivityForResult(loginIntent, 32);
                break;
        }
    }


    @Override
    protected void onUserFetched(GraphUser user, String accessToken) {
        // Ignores the fetched user unless the session is logged in; the email is filled only when
        // the Graph user carries an email property.
        if (loggedIn) {
            super.onUserFetched(user, accessToken);
            String name=user.getName();
            mNameEditText.setText(name);
            if (user.getProperty("email")!=null) {
                mEmailEditText.setText(user.getProperty("email").toString());
            }
            facebookId=user.getId();
        }
    }

    final void submitRegistration() {
        boolean emailValid=mEmailEditText.testValidity();
        boolean nameValid=mNameEditText.testValidity();
        boolean phoneValid=mPhoneEditText.testValidity();

        // All three are tested first rather than in one short-circuit expression, so each field's
        // testValidity runs even when an earlier one fails.
        if (!emailValid||!nameValid||!phoneValid) return;

        String email=mEmailEditText.getText().toString();
        // UAE international dialing prefix
        String mobilePhone="00971" + mPhoneEditText.getText().toString();
        // For example, a phone entry of 501234567 yields the mobilePhone 00971501234567, which
        // goes both to the code request and into the User.
        String name=mNameEditText.getText().toString();

        String installationId= InstallationId.getInstallationId(this);
        Validate validate=new Validate(mobilePhone, installationId);

        registered=false;
        user = new User(email, name, mobilePhone, installationId);
        if (!TextUtils.isEmpty(facebookId)) {
            user.setC_fb_token(facebookId);
        }

        showProgress(R.string.please_wait, R.string.requesting_code);
        // Passing this as the Callback makes success or failure below receive the response.
        getWebApi().sendRegistrationCode(validate, this);
    }

    public void handleRegistrationResponse(ApiResponse apiResponse, Response response) {
        dismissProgress();
        // On error the message shown is the nested error text when present and non-empty,
        // otherwise the top-level message; neither path sets registered and those dialogs get no
        // completion listener, so closing them starts nothing.
        if (apiResponse.isError()) {
            if (apiResponse.getErrors() != null && !TextUtils.isEmpty(apiResponse.getErrors().getError())) {
                showMessageDialog(apiResponse.getErrors().getError());
            } else {
                showMessageDialog(apiResponse.getMessage());
            }
        } else {
            registered=true;
            // Only this dialog gets this activity as its listener, so onComplete runs after the
            // success message is closed.
            showMessageDialog(getString(R.string.register), apiResponse.getMessage(), this);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        dismissProgress();
        showRetrofitError(error);
    }

    @Override
    public void success(Object o, Response response) {
        // Assumes the response body is an ApiResponse; the cast fails for any other type.
        handleRegistrationResponse((ApiResponse) o, response);
    }

    @Override
    public void onComplete() {
        if (registered) {
            // The User built in submitRegistration goes along as the user extra; 19845 marks this
            // request for onActivityResult.
            Intent validationCodeIntent=new Intent(this,ValidationCodeActivity.class);
            validationCodeIntent.putExtra("user", user);
            if (fromWizard) {
                validationCodeIntent.putExtra("from_wizard",true);
            }
            startActivityForResult(validationCodeIntent, 19845);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19845: validation code screen, 32: login screen
        if ((requestCode==19845||requestCode==32)&&resultCode==RESULT_OK) {
            // Either screen reporting OK ends registration, so this screen returns OK to its own
            // caller and closes; other results leave it open.
            setResult(RESULT_OK);
            finish();
        }
    }
}
