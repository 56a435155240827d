/*
 * Lists the customer's saved addresses, lets the user pick, edit, delete or add one, and moves the
 * booking flow on. onCreate sets up a vertical list and loadData asks the web API for the
 * customer's addresses. showAddresses builds the adapter and highlights the address matching the
 * current job. The adapter calls back through openAddress, confirmDelete and loadJob by list
 * position. Results from MapActivity (422 add, 432 edit) update the in-memory list, and
 * selectAddress stores the choice on the app object and starts HowOftenActivity when the screen
 * was opened with request code 8564.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.ActionListener;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.ui.adapters.LocationsAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationsListActivity extends WizardActivity implements ActionListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.progressHolder)
    ViewGroup mProgressHolder;
    /**
     * Starts as an empty list from the constructor and is replaced when showAddresses receives the
     * fetched list; adapter positions index into it.
     */
    List<Address> addresses;
    /**
     * Holds the address waiting for delete confirmation between confirmDelete and onConfirmed.
     */
    Address selectedAddress;
    LinearLayoutManager layoutManager;
    LocationsAdapter adapter;
    boolean editMode;

    public LocationsListActivity() {
        this.addresses = new ArrayList<>();
        this.editMode = false;
    }

    /**
     * Returns the position of the address whose name id equals the current job's address field, or
     * -1 when there is no session token or no match. For example, if the job's address is "A2" and
     * the list is [A1, A2], it returns 1; the first match wins if several share an id.
     */
    private int findSelectedIndex() {
        int index;

        if (this.getApp().hasSessionToken()) {
            String nameId = this.getApp().getJob().getC_m_address();

            for (index = 0; index < this.addresses.size(); ++index) {
                Address address = this.addresses.get(index);
                if (address.getNameId().equals(nameId)) {
                    return index;
                }
            }
        }

        return -1;
    }

    /**
     * The adapter is rebuilt on each call so it receives the new list and selected index. A found
     * index is scrolled to with an 80-pixel offset from the top, so it is not pinned to the edge;
     * -1 leaves the scroll position alone.
     */
    void showAddresses(List<Address> addresses) {
        this.addresses = addresses;
        int index = this.findSelectedIndex();
        this.adapter = new LocationsAdapter(this, this.addresses, index);
        this.mRecyclerView.setAdapter(this.adapter);
        if (index != -1) {
            this.layoutManager.scrollToPositionWithOffset(index, 80);
        }

    }

    /**
     * Clears the state view before the request, and asks for the addresses of the logged-in
     * customer; LocationsListFetchCallback receives the reply.
     */
    protected void loadData() {
        this.hideState();
        String nameId = this.getApp().getCustomer().getNameId();
        this.getWebApi().getAddresses(nameId, new LocationsListFetchCallback(this));
    }

    /**
     * The chosen address is always stored on the app object, but only request code 8564 moves the
     * flow on to HowOftenActivity with 39534; other callers just record the choice.
     */
    public void selectAddress(Address address) {
        com.localytics.android.Localytics.tagEvent("Address Selected");
        this.getApp().setAddress(address);
        switch (this.getRequestCode()) {
            case 8564:
                this.launchForResult(HowOftenActivity.class, 39534);
        }

    }

    @Override
    public void onConfirmed() {
        this.showProgress(R.string.please_wait, R.string.deleting_address);
        if (this.selectedAddress != null) {
            String endpoint = this.selectedAddress.getId() + ".json";
            this.getWebApi().deleteAddress(endpoint, new LocationsListDeleteCallback(this));
        }

    }

    /**
     * This activity is passed as the dialog's listener, so confirming lands in onConfirmed, which
     * deletes selectedAddress.
     */
    public void confirmDelete(int position) {
        this.selectedAddress = this.addresses.get(position);
        this.showConfirmDialog(R.string.address, R.string.confirm_delete_address, this);
    }

    public void openAddress(int position) {
        this.selectAddress(this.addresses.get(position));
    }

    /**
     * Expects the address to have at least one booking and loads the first one by its name id;
     * LocationsListJobCallback gets the address as well as the reply.
     */
    public void loadJob(int position) {
        Address address = this.addresses.get(position);
        Booking job = address.getJobs().get(0);
        this.showProgress(R.string.please_wait, R.string.please_wait);
        this.getWebApi().getJob(job.getNameId(), new LocationsListJobCallback(this, address));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 432 the edited address replaces the entry at the
        // returned "position", keeping the list order. position defaults to 0 when absent.
        if (requestCode == 432 && resultCode == RESULT_OK) {
            Address address = (Address) data.getSerializableExtra("address");
            int position = data.getIntExtra("position", 0);
            this.addresses.remove(position);
            this.addresses.add(position, address);
            this.mRecyclerView.setAdapter(this.adapter);
        } else if (requestCode == 422 && resultCode == RESULT_OK) {
            Address address = (Address) data.getSerializableExtra("address");
            if (this.addresses != null && this.addresses.size() > 0) {
                this.addresses.add(address);
                this.adapter.selectLast();
                this.mRecyclerView.setAdapter(this.adapter);
            } else {
                this.addresses = new ArrayList<>();
                this.addresses.add(address);
                this.showAddresses(this.addresses);
                this.showState();
            }

            this.selectAddress(address);
        } else if (resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentWithState(R.layout.activity_locations_list, true);
        ButterKnife.inject(this);
        // layoutManager must exist before loadData, because showAddresses uses it to scroll to the
        // selected row.
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecyclerView.setLayoutManager(this.layoutManager);
        this.loadData();
        // The progress holder is registered after loadData has started, so it only affects
        // progress shown afterwards.
        this.setProgressHolder(this.mProgressHolder);
        this.showBackIcon();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.button_add_new_address)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_add_new_address:
                com.localytics.android.Localytics.tagEvent("Address Add Attempted");
                this.launchForResult(MapActivity.class, 422);
            default:
        }
    }

    @Override
    public void onBack() {
        if (this.editMode) {
            this.launchForResult(MapActivity.class, 422);
        } else {
            super.onBack();
        }

    }
}
