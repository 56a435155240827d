/*
 * Shows and edits the signed-in customer's name and email. onCreate loads the customer from the
 * server with this activity as the callback, so success passes the result to onCustomerLoaded,
 * which fills the fields or shows an error state. The action button switches between edit mode and
 * saving. Saving validates both fields and sends them to the server with a separate callback
 * object. editing records the mode and decides what back and the action button do.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.melraro.matic.R;
import com.melraro.matic.core.DrawerActivity;
import com.melraro.matic.core.NameValidator;
import com.melraro.matic.data.model.Customer;
import com.melraro.matic.data.model.User;
import com.melraro.matic.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileActivity extends DrawerActivity implements Callback {

    Customer customer;

    @InjectView(R.id.name)
    FormEditText mName;

    @InjectView(R.id.email)
    FormEditText mEmail;

    @InjectView(R.id.save)
    Button mSave;

    /**
     * True while the fields are enabled for editing; only setEditMode changes it.
     */
    boolean editing;

    @OnClick(R.id.save)
    public void onSaveClicked(View view) {
        saveProfile();
    }

    protected void loadProfile() {
        // The result comes back to this activity's success or failure method.
        getWebApi().getCustomer(this);
    }

    @Override
    protected void onBackKey(int keyCode, KeyEvent event) {
        // Back while editing cancels the edit and restores the last loaded values, if a load has
        // succeeded; customer stays null until then.
        if (editing) {
            setEditMode(false);
            if (customer != null) {
                mName.setText(customer.getName());
                mEmail.setText(customer.getEmail());
            }
        } else {
            super.onBackKey(keyCode, event);
        }
    }

    public void onCustomerLoaded(Customer customer, Response response) {

        // A customer flagged as an error shows its message in an error state; a null customer
        // changes nothing on screen.
        if(customer != null && customer.isError()){
            showErrorState(getString(R.string.error), customer.getMessage(), true);
        }
        else {
            if (customer != null) {
                // Kept so that back during editing can restore these values.
                this.customer = customer;
                mName.setText(customer.getName());
                mEmail.setText(customer.getEmail());
                dismissProgress();
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        showRetrofitError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.fragment_profile, true);
        ButterKnife.inject(this);
        loadProfile(); //Always load from server
        NameValidator nameValidator = new NameValidator(getString(R.string.error_validate_name), "Name should be less than 32 characters", getString(R.string.no_special_characters));
        mName.addValidator(nameValidator);
        mEmail.setOnEditorActionListener(new ProfileEditorActionListener(this));
        setActionText(R.string.edit);
    }

    final void saveProfile() {
        // Both fields are tested before the check, so each one shows its own error instead of
        // evaluation stopping at the first invalid field.
        boolean nameValid = mName.testValidity();
        boolean emailValid = mEmail.testValidity();

        String name = mName.getText().toString();
        String email = mEmail.getText().toString();

        if (nameValid && emailValid) {
            final User user = new User(email, name);
            showProgress(R.string.please_wait, R.string.updating_profile);
            // The update result goes to ProfileUpdateCallback rather than to this activity's
            // success, which casts every result to Customer.
            getWebApi().saveCustomer(user, new ProfileUpdateCallback(this));
        }

    }

    /**
     * Enables or disables both fields and shows the save button only while editing. Entering edit
     * mode also focuses the name field and forces the soft keyboard open.
     */
    void setEditMode(boolean edit) {
        editing = edit;
        mName.setEnabled(edit);
        mEmail.setEnabled(edit);
        if (edit) {
            mSave.setVisibility(View.VISIBLE);
            mName.requestFocus();
            setActionText(R.string.done);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            mSave.setVisibility(View.GONE);
            setActionText(R.string.edit);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onActionClicked() {
        super.onActionClicked();
        if (editing) {
            saveProfile();
        } else {
            setEditMode(true);
        }
    }

    @Override
    public void success(Object o, Response response) {
        onCustomerLoaded((Customer) o, response);
    }
}
