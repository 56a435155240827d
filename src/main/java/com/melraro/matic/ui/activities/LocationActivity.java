/*
 * Wizard step that shows the region, building and street of the app's current address. Each edit
 * button closes this screen and returns to the one below it. Next opens BookingActivity for a
 * result with request code 39534.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.data.model.Address;

public class LocationActivity extends WizardActivity {

    Address address;

    @InjectView(R.id.regionName)
    TextView mRegionName;

    @InjectView(R.id.buildingName)
    TextView mBuildingName;

    @InjectView(R.id.streetName)
    TextView mStreetName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_location, false);
        ButterKnife.inject(this);
        highlightProgress(2);
        // The app's address must already be set; it is read once here and not refreshed when the
        // screen resumes.
        address = getApp().getAddress();
        mRegionName.setText(address.getRegionName());
        mBuildingName.setText(address.getC_building());
        mStreetName.setText(address.getC_street());
    }

    @OnClick({R.id.editRegion, R.id.editBuilding, R.id.editStreet, R.id.next})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.editRegion:
                // All three edit actions finish the same way, so which field was chosen is not
                // passed back.
                finish();
                break;
            case R.id.editBuilding:
                finish();
                break;
            case R.id.editStreet:
                finish();
                break;
            case R.id.next:
                // go to booking screen
                launchForResult(BookingActivity.class, 39534);
                break;
        }
    }
}
