package com.melraro.matic.ui.activities;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Address;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Takes the first address returned as the billing address and shows the add-card menu icon. The
 * cards load only then, because an empty card list goes straight to adding a card for this address.
 */
class BillingAddressCallback implements Callback {

    final BillingActivity activity;

    BillingAddressCallback(BillingActivity activity) {
        this.activity = activity;
    }

    @Override public void success(Object o, Response response) {
        onAddressesLoaded((List<Address>) o, response);
    }

    public void onAddressesLoaded(List<Address> addresses, Response response) {
        // A null or empty list leaves the address and the menu unchanged.
        if (addresses != null && addresses.size() > 0) {
            activity.address = addresses.get(0);
            activity.setActionIcon(R.drawable.add_card);
        }
        activity.billingFragment.loadCards();
    }

    /**
     * Failures show no icon and no error here; the cards still load.
     */
    @Override public void failure(RetrofitError retrofitError) {
        activity.billingFragment.loadCards();
    }
}
