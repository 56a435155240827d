/*
 * Shows a booking history in a vertical list. onCreate inflates the layout, binds the recycler
 * view and calls loadHistory, which asks the web API for the history and hands the reply to a
 * HistoryCallback. showBookings keeps the list it is given and builds a fresh adapter for it.
 * showRateDialog and onBookingSelected take indices into that stored list. A retry, or an OK
 * result for request code 875, loads the list again.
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
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.ui.adapters.HistoryAdapter;
import com.melraro.matic.ui.fragments.RateDialogFragment;

import java.util.List;

public class HistoryActivity extends DrawerActivity {

    List<Booking> bookings;
    HistoryAdapter adapter;

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Each call replaces both the stored list and the adapter, so an index taken before a reload
     * must not be used afterwards.
     */
    void showBookings(List<Booking> bookingList) {
        this.bookings = bookingList;
        adapter = new HistoryAdapter(this, this.bookings);
        mRecyclerView.setAdapter(adapter);
    }

    public void loadHistory() {
        hideState();
        getWebApi().getHistory(new HistoryCallback(this));
    }

    @Override
    protected void onRetry() {
        loadHistory();
    }

    public void showRateDialog(int index) {
        RateDialogFragment rateDialog = RateDialogFragment.newInstance(bookings.get(index), index);
        rateDialog.show(getSupportFragmentManager(), "rate_dialog");
    }

    public void onBookingSelected(int index) {

        Booking booking = bookings.get(index);
        showProgress(R.string.please_wait, R.string.please_wait);
        // The job is fetched by the booking's c_m_job value, and JobCallback receives the reply.
        getWebApi().getJob(booking.getC_m_job(), new JobCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 875 && resultCode == RESULT_OK) {
            loadHistory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.fragment_billing, true);
        // Injection must come after setContentWithState, or the recycler view is not found yet and
        // the layout-manager call below fails.
        ButterKnife.inject(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        loadHistory();
    }


}
