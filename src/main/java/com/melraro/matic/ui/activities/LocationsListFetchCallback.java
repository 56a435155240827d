/*
 * Handles the address-list fetch for LocationsListActivity. A non-empty list is shown, and it is
 * filtered first while an existing job is being modified. A null or empty list opens MapActivity
 * for a result. A failure shows an error state and clears editMode.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.data.model.Address;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LocationsListFetchCallback implements Callback<List<Address>> {
    final LocationsListActivity activity;
    
    LocationsListFetchCallback(LocationsListActivity activity) {
        this.activity = activity;
    }
    
    public void handleAddresses(List<Address> addresses, Response response) {
        // editMode is set before the list is inspected, so it is true even when the list is empty.
        this.activity.editMode = true;
        if (addresses != null && addresses.size() > 0) {
            this.activity.showState();
            if (this.activity.isModifying() && this.activity.getApp().getExistingJob() != null) {
                // While modifying a job, drop addresses that already have jobs unless it is the job's own address
                for (Address address : new ArrayList<>(addresses)) {
                    // Example: A is the job's own address and has jobs, B has jobs, and C has
                    // none. Only B is removed, so A and C are shown.
                    if (address.getJobs() != null && address.getJobs().size() > 0
                            && !address.getNameId().equals(this.activity.getApp().getExistingJob().getC_m_address())) {
                        // Removing here does not disturb the loop, because the loop walks a copy
                        // made before it began.
                        addresses.remove(address);
                    }
                }
            }
            this.activity.showAddresses(addresses);
        } else {
            this.activity.launchForResult(MapActivity.class, 422);
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        this.activity.showRetrofitErrorState(error);
        this.activity.editMode = false;
    }
    
    @Override
    public void success(List<Address> addresses, Response response) {
        handleAddresses(addresses, response);
    }
}
