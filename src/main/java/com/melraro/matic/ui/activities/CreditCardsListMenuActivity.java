/*
 * Drawer screen that lists saved cards outside a booking and lets the user add one. onCreate
 * starts the card and address requests one after the other without waiting. The action button
 * opens CreditCardActivity in add_no_job mode, passing the address field as the billing address.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.core.DrawerActivity;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.CreditCard;
import com.melraro.matic.ui.adapters.CreditCardsAdapter;

import java.util.List;

public class CreditCardsListMenuActivity extends DrawerActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Sent as the address extra, holding whatever has been assigned by the time the action is
     * clicked.
     */
    Address address;

    private void loadAddresses() {
        String userId = getApp().getCustomer().getNameId();
        getWebApi().getAddresses(userId, new AddressLoadCallback(this));
    }

    private void loadCards() {
        hideState();
        getWebApi().getCards(new CreditCardsMenuCallback(this));
    }

    /**
     * Sets a new adapter on each call; showState pairs with the hideState in loadCards.
     */
    void showCards(List<CreditCard> creditCards) {
        CreditCardsAdapter adapter = new CreditCardsAdapter(this, creditCards);
        mRecyclerView.setAdapter(adapter);

        showState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithState(R.layout.activity_recycler_view, true);
        ButterKnife.inject(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        loadCards();
        loadAddresses();
    }

    @Override
    protected void onActionClicked() {
        super.onActionClicked();
        Intent i = new Intent(this, CreditCardActivity.class);
        i.putExtra("add_no_job", true);
        i.putExtra("address", address);
        startActivityForResult(i, 422);
    }
}
