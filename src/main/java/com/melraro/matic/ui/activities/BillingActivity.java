/*
 * Shows the billing screen inside the drawer layout, finds the billing fragment declared in that
 * layout, and requests the customer's addresses from the web API with a BillingAddressCallback
 * that holds this activity. The toolbar action is forwarded to the fragment to add a card. A
 * successful result for request code 422 makes the fragment reload its card list. getAddress
 * returns the address field as it currently stands.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.melraro.matic.R;
import com.melraro.matic.core.DrawerActivity;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.ui.fragments.BillingFragment;

public class BillingActivity extends DrawerActivity {
    BillingFragment billingFragment;
    Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        Bundle extras = getIntent().getExtras();

        // The lookup has to come after setContentView because the fragment is declared in
        // activity_billing; the null checks below cover a layout that lacks it.
        billingFragment = (BillingFragment) getSupportFragmentManager().findFragmentById(R.id.billingFragment);
        loadAddresses();

    }

    @Override
    protected void onActionClicked() {
        super.onActionClicked();
        if (billingFragment != null)
            billingFragment.onAddCardClicked();
    }

    private void loadAddresses() {
        // The customer's name id is what gets passed to getAddresses as the email argument.
        String email = getApp().getCustomer().getNameId();
        getWebApi().getAddresses(email, new BillingAddressCallback(this));
    }

    public Address getAddress() {
        return address;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 422 with RESULT_OK reloads the cards; any other result reaches only
        // the superclass call above.
        switch (requestCode) {
            case 422:
                if (resultCode == RESULT_OK) {
                    if (billingFragment != null)
                        billingFragment.loadCards();
                }
                break;
        }
    }
}
