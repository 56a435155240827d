/*
 * Shows the signed-in customer's name, email and phone, and lets the user edit and save the name
 * and email. onViewCreated registers the container as the state view, hides it and calls loadData.
 * The response comes back through this class's own success or failure and is passed to
 * showCustomer. The host activity must be a ProfileActivity1, which supplies the action text,
 * progress and sign-out prompt. toggleEditMode switches between entering edit mode and saving, and
 * the save result goes to a separate ProfileUpdateCallback.
 */
package com.melraro.matic.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.melraro.matic.R;
import com.melraro.matic.core.BaseFragment;
import com.melraro.matic.core.NameValidator;
import com.melraro.matic.data.model.Customer;
import com.melraro.matic.data.model.User;
import com.melraro.matic.ui.activities.ProfileActivity1;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This is the profile fragment
 */
public class ProfileInfoFragment extends BaseFragment implements Callback {

    /**
     * Only setEditMode changes this flag; toggleEditMode reads it to choose between entering edit
     * mode and saving.
     */
    boolean editing = false;
    @InjectView(R.id.name) FormEditText mName;
    @InjectView(R.id.email) FormEditText mEmail;
    @InjectView(R.id.phone) FormEditText mPhone;
    @InjectView(R.id.save) Button mSave;
    @InjectView(R.id.container) RelativeLayout mContainer;
    /**
     * This is cast from getActivity() in onCreateView, so it is null until the view has been
     * created.
     */
    ProfileActivity1 activity;
    Customer customer;

    /**
     * Validate the name and email and save them to the customer's profile
     */
    final void saveProfile() {
        // Both tests run before the combined check, so neither is skipped when the other fails.
        boolean validName = mName.testValidity();
        boolean validEmail = mEmail.testValidity();
        String name = mName.getText().toString();
        String email = mEmail.getText().toString();
        if (validName && validEmail) {
            // User takes the email first and the name second; the phone is not sent.
            User user = new User(email, name);
            activity.showProgress(R.string.please_wait, R.string.updating_profile);
            activity.getWebApi().saveCustomer(user, new ProfileUpdateCallback(this));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This fragment is passed as the callback, so the result arrives in success or failure
        // below.
        getWebApi().getCustomer(this);
    }

    /**
     * A null customer changes nothing, so the view stays in its loading state. Session timeouts go
     * to the activity, and other errors are shown in the error state.
     */
    public void showCustomer(Customer customer, Response response) {
        if (customer != null && customer.isError()) {
            if (customer.isSessionTimeOut()) {
                activity.confirmSignOut(customer.getMessage());
            } else showError(getString(R.string.error), customer.getMessage(), true);
        } else {
            if (customer != null) {
                this.customer = customer;
                mName.setText(customer.getName());
                mEmail.setText(customer.getEmail());
                mPhone.setText(customer.getPhone());
                activity.setActionText(R.string.edit);
                showStateView();
            }
        }
    }

    /**
     * Enable or disable Edit mode
     */
    public void setEditMode(boolean enabled) {
        editing = enabled;
        mName.setEnabled(enabled);
        mEmail.setEnabled(enabled);
        // Without a loaded customer there are no values to restore, so the flags and enabled
        // states change and the data is requested again instead.
        if (customer == null) {
            loadData();
        } else {
            if (enabled) {
                mSave.setVisibility(View.VISIBLE);
                mName.requestFocus();
                activity.setActionText(R.string.done);
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                mSave.setVisibility(View.GONE);
                activity.setActionText(R.string.edit);
                //Reset the edited fields to their original values
                mName.setText(customer.getName());
                mEmail.setText(customer.getEmail());
                mPhone.setText(customer.getPhone());
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        showRetrofitError(error);
    }

    public void toggleEditMode() {
        if (editing) {
            saveProfile();
        } else {
            setEditMode(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the fragment container's layout params are
        // not applied to the root.
        View v = inflater.inflate(R.layout.fragment_profile, null, false);
        ButterKnife.inject(this, v);
        activity = (ProfileActivity1) getActivity();

        // Only the name field gets a validator added in code.
        NameValidator nameValidator = new NameValidator(getString(R.string.error_validate_name), "Name should be less than 32 characters", getString(R.string.no_special_characters));
        mName.addValidator(nameValidator);

        mEmail.setOnEditorActionListener(new ProfileEditorActionListener(this));
        return v;
    }

    @OnClick(R.id.save)
    public void onSaveClicked(View view) {
        saveProfile();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container is registered before loading starts, because the success path ends in
        // showStateView.
        attachStateView(mContainer);
        hideStateView();
        loadData();
    }

    @Override
    public void success(Object o, Response response) {
        showCustomer((Customer) o, response);
    }
}
