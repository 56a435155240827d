/*
 * Receives the customer's address list requested by JobCallback, stores in the app the address
 * whose id matches the current job's address, and then opens TimeActivity.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;

import com.melraro.matic.data.model.Address;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddressListCallback implements Callback<List<com.melraro.matic.data.model.Address>> {
    final JobCallback jobCallback;

    AddressListCallback(JobCallback jobCallback) {
        this.jobCallback = jobCallback;
    }

    public void handleAddresses(List<com.melraro.matic.data.model.Address> result, Response response) {
        jobCallback.activity.dismissProgress();
        String addressId = jobCallback.activity.getApp().getJob().getC_m_address();
        // The first match wins; with no match or an empty list, the app's address stays as it was
        // and TimeActivity still opens.
        for (com.melraro.matic.data.model.Address address : result) {
            if (addressId.equals(address.getNameId())) {
                jobCallback.activity.getApp().setAddress(address);
                break;
            }
        }

        Intent i = new Intent(jobCallback.activity, TimeActivity.class);
        // REORDER_TO_FRONT brings an existing TimeActivity in the task forward instead of stacking
        // a new one; 8564 comes back as the request code in onActivityResult.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        jobCallback.activity.startActivityForResult(i, 8564);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        jobCallback.activity.dismissProgress();
        jobCallback.activity.showMessageDialog("An error happened");
    }

    @Override
    public void success(List<Address> addresses, Response response) {
        handleAddresses(addresses, response);
    }
}
