/*
 * Asks for a verification code and sends it for either login or sign-up, chosen by the
 * "requestCode" intent extra. A valid code is sent under a progress dialog, together with the
 * device installation id and the push installation id, and the activity itself is the Retrofit
 * callback. On a non-error reply it stores the customer decoded from the response body in the app
 * and in the user session, shows a welcome toast and finishes with RESULT_OK. Otherwise the
 * progress dialog is dismissed and a dialog shows the error.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.data.model.ApiResponse;
import com.melraro.matic.data.model.Customer;
import com.melraro.matic.data.model.User;
import com.melraro.matic.data.model.Validate;
import com.melraro.matic.util.AppUtils;
import com.melraro.matic.util.InstallationId;
import com.melraro.matic.util.ResponseUtils;
import com.melraro.matic.util.UserSession;
import com.parse.ParseInstallation;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ValidationCodeActivity extends BaseActivity implements Callback {
    @InjectView(R.id.verificationNumber) FormEditText mVerificationNumber;
    @InjectView(R.id.progressBar) ProgressBar mProgressBar;
    /**
     * Defaults to 0 when the extra is absent, and 0 matches neither flow in submitCode.
     */
    int requestCode = 0;
    /**
     * Set when the "from_wizard" extra exists, whatever its value.
     */
    boolean fromWizard = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_validation_code, false);
        ButterKnife.inject(this);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // Keyboard editor actions on the code field go to ValidationCodeEditorActionListener.
        mVerificationNumber.setOnEditorActionListener(new ValidationCodeEditorActionListener(this));
        if (getIntent().hasExtra("from_wizard")) {
            fromWizard = true;
        }
    }

    /**
     * Bound to the next button; any other id falls through without action.
     */
    @OnClick(R.id.next) public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                submitCode();
                break;
        }
    }

    /**
     * Nothing is sent unless mVerificationNumber.testValidity() returns true. A requestCode that matches no
     * case sends nothing and shows no dialog.
     */
    final void submitCode() {
        if (mVerificationNumber.testValidity()) {
            String verificationCode = mVerificationNumber.getText().toString();
            switch (requestCode) {
                // login flow
                case 1989:
                    String phoneNumber = getIntent().getStringExtra("phone_number");
                    // A missing or empty phone number sends nothing and shows no progress.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        String uuid = InstallationId.getInstallationId(this);
                        // The code travels with two ids: the app's own installation id and Parse's
                        // push installation id.
                        String pushKey = ParseInstallation.getCurrentInstallation().getInstallationId();
                        Validate validate = new Validate(phoneNumber, uuid, verificationCode, pushKey);
                        showProgress(R.string.signing_in, R.string.please_wait);
                        getWebApi().verifyLoginCode(validate, this);
                    }
                    break;
                // sign-up flow
                case 19845:
                    // Sign-up reuses the User passed in the intent and adds the code and push key
                    // before registering; with no User, nothing is sent.
                    User user = (User) getIntent().getSerializableExtra("user");
                    if (user != null) {
                        user.setCode(verificationCode);
                        user.setC_push_notif_key(ParseInstallation.getCurrentInstallation().getInstallationId());
                        showProgress(R.string.signing_up, R.string.please_wait);
                        getWebApi().registerCustomer(user, this);
                    }
                    break;
            }
        }
    }

    @Override public void success(Object apiResponse, Response response) {
        handleResponse((ApiResponse) apiResponse, response);
    }

    public void handleResponse(ApiResponse apiResponse, Response response){
        // The body is decoded into a Customer before the error check, so one is built even for an
        // error reply, but only the success path uses it.
        Customer customer = ResponseUtils.createGson().fromJson(ResponseUtils.readResponseBody(response), Customer.class);
        dismissProgress();
        if(apiResponse!=null && !apiResponse.isError()){
           handleSuccess(customer);
        }else{
            // A null ApiResponse falls back to the general error string.
            showMessageDialog(apiResponse != null ? apiResponse.getMessage() : getString(R.string.general_error));
        }
    }

    private void handleSuccess(Customer customer){
        // Both saves happen before finish, so the session already holds this customer by the time
        // RESULT_OK is returned.
        getApp().setCustomer(customer);
        UserSession.saveUser(this, customer);
        AppUtils.showToast(this, R.string.welcome_in_matic);
        setResult(RESULT_OK);
        finish();
    }

    @Override public void failure(RetrofitError error) {
        // Progress is dismissed before the error is shown, the same order handleResponse uses.
        dismissProgress();
        showRetrofitError(error);
    }
}
