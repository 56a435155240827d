/*
 * Offers two choices for the address at address_position. weeklyVisit calls loadJob and oneTime
 * calls openAddress on the host LocationsListActivity, and the dialog closes after either.
 */
package com.melraro.matic.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.ui.activities.LocationsListActivity;

public class BookedAddressDialogFragment extends android.support.v4.app.DialogFragment {

    int addressPosition;
    LocationsListActivity locationsActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_booked_address, container);
        getDialog().setTitle(R.string.error);

        // The arguments must carry address_position; if that int is missing, getInt reads it as 0.
        addressPosition = getArguments().getInt("address_position");
        locationsActivity = (LocationsListActivity) getActivity();

        ButterKnife.inject(this, rootView);
        return rootView;
    }


    @OnClick({R.id.weeklyVisit, R.id.oneTime})
    public void viewClicked(View view){
        switch (view.getId()){
            case R.id.weeklyVisit:
                locationsActivity.loadJob(addressPosition);
                break;

            case R.id.oneTime:
                locationsActivity.openAddress(addressPosition);
                break;
        }

        // Reached after either button and after any other id, so every click closes the dialog.
        dismiss();
    }
}
