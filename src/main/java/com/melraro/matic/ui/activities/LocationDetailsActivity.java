/*
 * Second step of the add/edit address flow, where the user fills in building, unit and street for
 * an Address handed over in the "extra_address" extra. onCreate injects the views and reads the
 * address, then setupViews sets up validation, the button label and any prefilled text. A click on
 * next runs every validator and then saveAddress, which copies the fields into the address. The
 * address then goes one of three ways: a web edit, a web create, or straight on to
 * HowOftenActivity through the app object when the user has no session token.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.melraro.matic.R;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.core.NonArabicValidator;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.ui.views.CostAndNextButtonViewHolder;
import com.melraro.matic.util.AppUtils;

public class LocationDetailsActivity extends WizardActivity {

    @InjectView(R.id.building)
    FormEditText mBuilding;
    @InjectView(R.id.unit)
    FormEditText mUnit;
    @InjectView(R.id.street)
    FormEditText mStreet;
    @InjectView(R.id.next)
    Button mNext;
    /**
     * Created in onCreate from the content root, after injection, and bound in setupViews to the
     * app's current job and service.
     */
    CostAndNextButtonViewHolder costAndNextButton;
    Address address;

    /**
     * Set only when the screen was launched with request code 432; saveAddress uses it to pick an
     * update instead of a create.
     */
    boolean editMode = false;

    /**
     * Needs mBuilding, mUnit, mStreet, mNext, costAndNextButton and address already assigned,
     * which onCreate does before calling it.
     */
    private void setupViews() {
        AppUtils.prepareForm(this);
        addInputValidators();
        costAndNextButton.bind(getApp().getJob(), getApp().getService());
        mStreet.setOnEditorActionListener(new LocationDetailsEditorActionListener(this));
        // 432 means editing and 422 means adding; any other request code keeps the layout's own
        // label and leaves editMode false.
        switch (this.getRequestCode()) {
            case 432:
                this.editMode = true;
                this.mNext.setText(R.string.edit);
                break;
            case 422:
                this.mNext.setText(R.string.add);
        }

        // On small screens the building field takes focus with the keyboard open, and its editor
        // action is handed to a listener that works with the unit field.
        if (AppUtils.isSmallScreen()) {
            this.mBuilding.setFocusableInTouchMode(true);
            this.mBuilding.requestFocus();
            AppUtils.showKeyboard(this, this.mBuilding);
        }

        if (AppUtils.isSmallScreen()) {
            this.mBuilding.setOnEditorActionListener(new LocationDetailsUnitFocusListener(this));
        }

        // Only non-empty values are copied in, so a blank field in the address keeps whatever text
        // the layout already has.
        if (this.address != null) {
            if (!TextUtils.isEmpty(this.address.getC_building())) {
                this.mBuilding.setText(this.address.getC_building());
            }

            if (!TextUtils.isEmpty(this.address.getC_unit())) {
                this.mUnit.setText(this.address.getC_unit());
            }

            if (!TextUtils.isEmpty(this.address.getC_street())) {
                this.mStreet.setText(this.address.getC_street());
            }
        }

    }

    /**
     * All three fields get the same validator and error text, so each one reports its own error
     * when isFormValid runs.
     */
    private void addInputValidators() {
        this.mStreet.addValidator(new NonArabicValidator(this.getString(R.string.no_special_characters)));
        this.mUnit.addValidator(new NonArabicValidator(this.getString(R.string.no_special_characters)));
        this.mBuilding.addValidator(new NonArabicValidator(this.getString(R.string.no_special_characters)));
    }


    /**
     * The form text is written into the shared address object before branching, so each of the
     * three paths sends the edited values.
     */
    private void saveAddress() {
        this.address.setC_building(this.mBuilding.getText().toString());
        this.address.setC_street(this.mStreet.getText().toString());
        this.address.setC_unit(this.mUnit.getText().toString());
        if (this.editMode) {
            this.updateAddress();
        } else if (this.getApp().hasSessionToken()) {
            this.createNewAddress();
        } else {
            this.getApp().setAddress(this.address);
            // Without a session token nothing goes to the server; the address is kept on the app
            // object and the flow moves on under request code 39534.
            this.launchForResult(HowOftenActivity.class, 39534);
        }

    }

    private void updateAddress() {
        this.showProgress(R.string.please_wait, R.string.editing_address);
        // The endpoint is the address id followed by ".json", for example id 57 gives "57.json".
        this.getWebApi().editAddress(this.address.getId() + ".json", this.address, new LocationDetailsUpdateCallback(this));
    }

    private void createNewAddress() {
        this.showProgress(R.string.please_wait, R.string.adding_address);
        // A new address is tied to the logged-in customer's name id before it is sent.
        this.address.setAssignedTo(this.getApp().getCustomer().getNameId());
        this.getWebApi().createAddress(this.address, new LocationDetailsSaveCallback(this));
    }

    public boolean isFormValid() {
        // Non-short-circuit so every field shows its own error
        boolean valid = true;
        valid &= this.mUnit.testValidity();
        valid &= this.mBuilding.testValidity();
        valid &= this.mStreet.testValidity();
        return valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.inject, because injection looks the views up in
        // this layout.
        this.setContentWithState(R.layout.activity_location_details, false);
        ButterKnife.inject(this);
        this.costAndNextButton = new CostAndNextButtonViewHolder(this.findViewById(android.R.id.content));
        // The address must be read before setupViews, which prefills the fields from it.
        this.address = (Address) this.getIntent().getSerializableExtra("extra_address");
        this.showBackIcon();
        this.setupViews();
    }

    @OnClick(R.id.next)
    public void viewClicked(View view) {
        // Only the next button is bound to this handler; an invalid form leaves the screen as it
        // is, with the validators' errors shown.
        switch (view.getId()) {
            case R.id.next:
                if (this.isFormValid()) {
                    this.saveAddress();
                }
                break;
            default:
                break;
        }
    }


}
