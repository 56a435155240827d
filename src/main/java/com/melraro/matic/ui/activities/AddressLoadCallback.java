/*
 * Retrofit callback that takes the first address from a successful load and stores it on the
 * card-list menu activity, then sets that activity's action text to the add label. A null or empty
 * list leaves both unchanged, and a failure is only logged.
 */
package com.melraro.matic.ui.activities;

import android.util.Log;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Address;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddressLoadCallback implements Callback {

    final CreditCardsListMenuActivity activity;

    AddressLoadCallback(CreditCardsListMenuActivity activity) {
        this.activity = activity;
    }

    @Override public void failure(RetrofitError retrofitError) {
        Log.e("failure", "failure");
    }

    @Override public void success(Object o, Response response) {
        onAddressesLoaded((List<Address>) o, response);
    }

    public void onAddressesLoaded(List<Address> addresses, Response response) {
        if (addresses != null && addresses.size() > 0) {
            activity.address = addresses.get(0);
            activity.setActionText(R.string.add);
        }
    }
}
