/*
 * Lists the customer's bookings and lets them be cancelled as a whole job, by weekday or as a
 * single visit. loadData requests visits with BookingsCallback, and showBookings installs a fresh
 * adapter for the list it is given. The toolbar action toggles an edit mode that reveals cancel
 * buttons on the visible rows. Cancellation requests go out with 1/0 flags and are answered by
 * callbacks that hold this activity; any OK activity result reloads the list.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.core.ActionListener;
import com.melraro.matic.core.DrawerActivity;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.ui.adapters.BookingsListAdapter;
import com.melraro.matic.ui.adapters.VisitDay;
import com.melraro.matic.ui.fragments.CancelBookingDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BookingsActivity extends DrawerActivity {

    @InjectView(R.id.listView)
    ListView mListView;

    BookingsListAdapter adapter;
    List<Booking> bookings = new ArrayList<>();
    int selectedPosition = -1;
    int pendingPosition = -1;
    /**
     * When true, both the action button and onDataUpdated open a new booking and close this
     * screen.
     */
    boolean cancelPending = false;
    boolean editMode = false;
    /**
     * The day chosen in the most recent cancel option.
     */
    VisitDay selectedItem;

    /**
     * These listeners hold this activity for the job, day and visit cancellation actions.
     */
    ActionListener jobListener = new BookingsCancelJobListener(this);

    ActionListener daysListener = new BookingsCancelDaysListener(this);

    ActionListener visitListener = new BookingsCancelVisitListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_list_view, true);
        ButterKnife.inject(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showDrawerIcon();
        loadData();
    }

    /**
     * Building a new adapter also resets edit mode, so the action goes back to the delete icon.
     */
    void showBookings(List<Booking> bookings) {
        this.bookings = bookings;
        adapter = new BookingsListAdapter(this, R.layout.list_item_booking, bookings);
        mListView.setAdapter(adapter);
        editMode = false;
        setActionIcon(R.drawable.ic_delete);
        hideActionText();
    }

    /**
     * Any state view is hidden before the request is sent.
     */
    protected void loadData() {
        hideState();
        getWebApi().getVisits(new BookingsCallback(this));
    }

    /**
     * A retry from the state view repeats the same request.
     */
    @Override
    protected void onRetry() {
        loadData();
    }

    /**
     * A booking with any upcoming visit currently being worked cannot be cancelled, so a message
     * is shown instead of the dialog. position must be a valid index into bookings.
     */
    public void showCancelDialog(int position, VisitDay visitDay) {

        List<UpcomingVisit> upcomingVisits = bookings.get(position).getUpcoming_visits();
        boolean isUnderProgress = false;

        for (int i = 0; i < upcomingVisits.size(); i++) {
            if (upcomingVisits.get(i).is_currently_working()) {
                isUnderProgress = true;
                break;
            }
        }

        if (isUnderProgress)
            showMessage(R.string.cant_delete_under_progress);
        else
            CancelBookingDialogFragment.newInstance(position, visitDay).show(getSupportFragmentManager(), "cancel_dialog");
    }

    /**
     * Type 2 cancels the whole job at position; types 0 and 1 both cancel by day, and none of them
     * asks for future bookings.
     */
    public void onCancelOption(VisitDay visitDay, int type, int position) {
        selectedItem = visitDay;
        switch (type) {
            case 0:
                cancelJobDays(visitDay, false);
                break;
            case 1:
                cancelJobDays(visitDay, false);
                break;
            case 2:
                cancelJob(position, false);
                break;
        }
    }

    /**
     * The request carries the job id, the weekday and two 1/0 flags, and
     * BookingsCancelDaysCallback handles the reply.
     */
    public void cancelJobDays(VisitDay visitDay, boolean futureBookings) {
        showProgress(R.string.please_wait, R.string.please_wait);

        if (visitDay != null) {

            // Booleans are sent as 1/0 flags; a day not cancellable asks for the next visit only.
            int futureBookingsInt = futureBookings ? 1 : 0;

            boolean isFutureDate = !visitDay.cancellable;

            int isFutureInt = isFutureDate ? 1 : 0;

            getWebApi().cancelJobDays(
                    visitDay.jobId,
                    visitDay.weekDay, futureBookingsInt,
                    isFutureInt,
                    new BookingsCancelDaysCallback(this));
        }
    }

    /**
     * The callback is given the row position along with this activity.
     */
    public void cancelVisit(int position, boolean futureBookings) {
        int futureBookingsInt = futureBookings ? 1 : 0;
        Booking booking = bookings.get(position);
        getWebApi().cancelVisit(booking.getId(), futureBookingsInt, new BookingsCancelVisitCallback(this, position));
    }

    public void cancelJob(int position, boolean futureBookings) {
        Booking booking = bookings.get(position);

        int futureBookingsInt = futureBookings ? 1 : 0;
        showProgress(R.string.please_wait, R.string.please_wait);
        getWebApi().cancelJob(booking.getId(), futureBookingsInt, new BookingsCancelJobCallback(this, position));
    }

    /**
     * Acts only when cancelPending is set: it opens a fresh booking and closes this list.
     */
    public void onDataUpdated() {
        if (cancelPending) {
            BookingActivity.start(this);
            finish();
        }
    }

    /**
     * Toggles edit mode on the adapter, then updates only the rows currently attached as children
     * of the list. On those rows the cancel button, and the visit cancel button on unselected
     * days, follow the new mode.
     */
    @Override
    protected void onActionClicked() {
        super.onActionClicked();
        // With no bookings the action is "make new booking".
        if (cancelPending) {
            onDataUpdated();
            return;
        }

        if (!editMode) {
            editMode = true;
            adapter.setEditMode(true);
        } else {
            editMode = false;
            adapter.setEditMode(false);
        }

        mListView.getFirstVisiblePosition();

        int childCount = mListView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = mListView.getChildAt(i);

            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                ImageView cancelBookingButton = (ImageView) vg.findViewById(R.id.cancel);
                TextView currencyTextView = (TextView) vg.findViewById(R.id.currency);
                ViewGroup daysHolder = (ViewGroup) vg.findViewById(R.id.daysHolder);
                if (editMode) {
                    cancelBookingButton.setVisibility(View.VISIBLE);
                } else {
                    cancelBookingButton.setVisibility(View.GONE);
                }

                int dayCount = daysHolder.getChildCount();
                for (int j = 0; j < dayCount; j++) {
                    ViewGroup dayItem = (ViewGroup) daysHolder.getChildAt(j);

                    // Each day view's tag must be a VisitDay; views for selected days are left
                    // unchanged.
                    VisitDay visit = (VisitDay) dayItem.getTag();
                    if (!visit.isSelected()) {
                        if (editMode) {
                            dayItem.findViewById(R.id.cancelVisit).setVisibility(View.VISIBLE);
                            dayItem.findViewById(R.id.ico_time).setVisibility(View.VISIBLE);
                        } else {
                            dayItem.findViewById(R.id.cancelVisit).setVisibility(View.GONE);
                            dayItem.findViewById(R.id.ico_time).setVisibility(View.VISIBLE);
                        }

                        daysHolder.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // In edit mode the action shows the Done text; otherwise the delete icon comes back.
        if (editMode) {
            setActionText(R.string.done);
            hideActionIcon();
        } else {
            setActionIcon(R.drawable.ic_delete);
            hideActionText();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the bookings, whatever its request code.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }
}
