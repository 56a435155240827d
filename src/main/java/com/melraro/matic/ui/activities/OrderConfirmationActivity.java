/*
 * Shows the last step of an order before it is submitted, or a read-only view of an existing
 * booking when the launching intent carries a "booking" extra. In booking mode, onCreate reads the
 * booking and its date text from the intent and fills the screen once through showBookingDetails.
 * It then checks the matching upcoming visit to flag the booking as in progress. For a new order,
 * onResume rebuilds the screen from the app-wide job and address each time the screen returns,
 * through showOrderDetails and showAdditionalServices, so changes made in earlier steps appear on
 * return. The edit buttons go back to those steps with a "return" extra, and the next button
 * submits the job.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melraro.matic.R;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.SelectedDay;
import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.data.model.WorkItem;
import com.melraro.matic.util.AppUtils;
import com.melraro.matic.util.DateUtils;

import org.joda.time.DateTime;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderConfirmationActivity extends WizardActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Built in onCreate and used for every additional-service image. It caches in memory and on
     * disk, and shows the same drawable while loading, for an empty URI and on failure.
     */
    DisplayImageOptions imageOptions;

    @InjectView(R.id.address)
    TextView mAddress;

    @InjectView(R.id.serviceName)
    TextView mServiceName;

    @InjectView(R.id.totalAmount)
    TextView mTotalAmount;

    @InjectView(R.id.additionalServicesHolder)
    LinearLayout mAdditionalServicesHolder;

    @InjectView(R.id.timesHolder)
    LinearLayout mTimesHolder;

    @InjectView(R.id.nextHolder)
    LinearLayout mNextHolder;

    @InjectView(R.id.next)
    Button mNextButton;

    /**
     * Set only in booking mode, from the intent; null means a new order, which is the only case in
     * which the next button submits.
     */
    Booking booking;
    /**
     * Raw "date" extra text, shown as the single time row in booking mode.
     */
    String bookingDateText;

    /**
     * Fills the read-only booking view: the duration with a singular or plural unit, the booking's
     * address text, and one time row holding bookingDateText. For example, a duration of "2" shows
     * 2 followed by the plural hours string.
     */
    private void showBookingDetails() {

        // Integer.valueOf throws NumberFormatException if the duration text is not a whole number.
        int amount = Integer.valueOf(booking.getC_duration());
        if (amount == 1)
            mServiceName.setText(amount + " " + getString(R.string.hour));
        else
            mServiceName.setText(amount + " " + getString(R.string.hours));

        if (AppUtils.isArabic()) {

        }

        // A residence size starting with "S" is not parsed; for any other value the first
        // character must be a digit, or Integer.valueOf throws.
        if (!TextUtils.isEmpty(booking.getA_c_bedrooms())) {
            final String firstLetter = booking.getA_c_bedrooms().charAt(0) + "";
            if (!firstLetter.equals("S")) {
                int size = Integer.valueOf(firstLetter);
            }

            final String[] roomsArray = getResources().getStringArray(R.array.rooms);
        }

        mAddress.setText(booking.getC_m_address());
        // Inflated with no parent, so the layout's root must be a TextView. The holder is not
        // cleared first; onCreate calls this method once.
        TextView timeHolder = (TextView) LayoutInflater.from(this).inflate(R.layout.view_time_date, null);
        timeHolder.setText(bookingDateText);
        mTimesHolder.addView(timeHolder);
    }

    /**
     * Rebuilds the order summary from the app's current job: the duration label, the address, one
     * date row per selected day, the total and the additional services. Returns without touching
     * the views when no job is set.
     */
    private void showOrderDetails() {
        if (getApp().getJob() == null) return;
        // The parsed duration is also passed to every date label built below.
        int duration = Integer.valueOf(getApp().getJob().getC_duration());
        if (duration == 1)
            mServiceName.setText(duration + " " + getString(R.string.hour));
        else
            mServiceName.setText(duration + " " + getString(R.string.hours));

        // The app's address must be non-null here, or reading its parts throws. For example,
        // street "A", sector "B" and building "C" show as "A, B, C".
        final Address address = getApp().getAddress();
        mAddress.setText(address.getC_street() + ", "
                + address.getC_m_region_sector() + ", "
                + address.getC_building());

        if (AppUtils.isArabic()) {

        }

        // onResume calls this on every return, so the old date rows are removed before the current
        // ones are added, which keeps rows from piling up.
        if (mTimesHolder.getChildCount() > 0)
            mTimesHolder.removeAllViews();

        for (SelectedDay selectedDay : getApp().getJob().getSelectedDays()) {
            TextView timeHolder = (TextView) LayoutInflater.from(this).inflate(R.layout.view_time_date, null);
            // Each row's label is built from the selected day and hour positions together with the
            // duration.
            timeHolder.setText(DateUtils.getFullDateLabel(this, selectedDay.selectedDayPosition, selectedDay.selectedHourPosition, duration));
            mTimesHolder.addView(timeHolder);
        }

        if (!TextUtils.isEmpty(getApp().getJob().getResidenceSize())) {
            final String firstLetter = getApp().getJob().getResidenceSize().charAt(0) + "";
            if (!firstLetter.equals("S")) {
                int size = Integer.valueOf(firstLetter);
            }

            final String[] roomsArray = getResources().getStringArray(R.array.rooms);
        }

        // The currency is appended as fixed text. For example, a price of 150 shows as the
        // total_amount string followed by " 150 AED".
        mTotalAmount.setText(getString(R.string.total_amount) + " " + getApp().getJob().getC_price() + " AED");

        showAdditionalServices();
    }

    /**
     * Adds one row per work item, with separators between rows. The holder is emptied first, so a
     * return after the items changed shows only the current ones. For example, 3 items produce 5
     * children (3 rows and 2 separators).
     */
    private void showAdditionalServices() {
        mAdditionalServicesHolder.removeAllViews();
        List<WorkItem> workItems = getApp().getJob().getWorkItemsObjectsList();
        // A null or empty list leaves the holder empty, since it was already cleared above.
        if (workItems == null) return;
        if (workItems.size() < 1) return;
        for (int i=0; i<workItems.size(); ++i) {
            final WorkItem workItem = workItems.get(i);
            ViewGroup row = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.view_item_service_brief, null);
            ImageView checkBox = (ImageView) row.findViewById(R.id.checkBox);
            TextView title = (TextView) row.findViewById(R.id.title);
            TextView cost = (TextView) row.findViewById(R.id.cost);
            TextView time = (TextView) row.findViewById(R.id.time);

            row.setTag(workItem);
            // Loads the item's active image into the check box view with the shared options, so a
            // missing or failed image shows the fallback drawable.
            ImageLoader.getInstance().displayImage(workItem.getC_image_active(), checkBox, imageOptions);

            if (AppUtils.isArabic()) {
                title.setText(workItem.getC_name_ar());
            } else {
                title.setText(workItem.getName());
            }

            // The cost line keeps its inflated text when the price is empty, "0", or parses to 0
            // through AppUtils.toInt. Otherwise a price of "50" shows "+50 AED".
            if (!TextUtils.isEmpty(workItem.getPrice()) && !workItem.getPrice().equals("0")) {
                int price = AppUtils.toInt(workItem.getPrice());
                if (price != 0)
                    cost.setText("+" + price + " AED");
            }

            // A missing hour count shows as "+0" followed by the hr string.
            String hours = "0";
            if (!TextUtils.isEmpty(workItem.getC_hours())) {
                hours = workItem.getC_hours();
            }
            time.setText("+" + hours + " " + getString(R.string.hr));

            mAdditionalServicesHolder.addView(row);

            if (i < (workItems.size() - 1)) {
                View separator = LayoutInflater.from(this).inflate(R.layout.view_services_separator, null);
                mAdditionalServicesHolder.addView(separator);
            }
        }

    }

    @Override
    protected void onBackKey(int keyCode, KeyEvent event) {
        super.onBackKey(keyCode, event);

        // Back brings the previous activity forward: the bookings list in booking mode, or the
        // time step for a new order. FLAG_ACTIVITY_REORDER_TO_FRONT reuses an instance of that
        // activity already in the task instead of stacking a new one.
        if (getIntent().hasExtra("booking")) {
            Intent intent = new Intent(OrderConfirmationActivity.this, BookingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            Intent intent = new Intent(OrderConfirmationActivity.this, TimeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        // Finishes this screen after the other one has been started.
        finish();
    }

    @OnClick({R.id.editInfo, R.id.editService, R.id.editTime, R.id.next})
    public void viewClicked(View v) {
        switch (v.getId()) {
            case R.id.editInfo:
                final Intent i;
                // Users with a session token go to their saved locations; others go back to the
                // booking form. Unlike the other edit cases, this one does not finish the
                // activity, so the confirmation stays underneath.
                if (getApp().hasSessionToken())
                    i = new Intent(OrderConfirmationActivity.this, LocationsListActivity.class);
                else
                    i = new Intent(OrderConfirmationActivity.this, BookingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra("return", true);
                startActivity(i);
                break;

            case R.id.editService:
                final Intent serviceIntent = new Intent(OrderConfirmationActivity.this, BookingActivity.class);
                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                serviceIntent.putExtra("return", true);
                startActivity(serviceIntent);
                finish();
                break;

            case R.id.editTime:
                final Intent timeIntent = new Intent(OrderConfirmationActivity.this, TimeActivity.class);
                timeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                timeIntent.putExtra("return", true);
                startActivity(timeIntent);
                finish();
                break;

            case R.id.editResidence_size:
                final Intent residenceSizeIntent = new Intent(OrderConfirmationActivity.this, BookingActivity.class);
                residenceSizeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                residenceSizeIntent.putExtra("return", true);
                startActivity(residenceSizeIntent);
                finish();
                break;

            case R.id.next:
                // Submits only for a new order; in booking mode this tap does nothing. The
                // progress dialog is shown before submitJob starts.
                if (booking == null) {
                    showProgress(R.string.please_wait, R.string.please_wait);
                    submitJob();
                }
                break;

        }
    }

    /**
     * Recolors the title next to the baby_sitting toggle: the primary color when checked, grey
     * otherwise. The title is found through the toggle's parent, so both views must share that
     * parent layout.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.baby_sitting:
                final ViewGroup parent = (ViewGroup) buttonView.getParent();
                final TextView title = (TextView) parent.findViewById(R.id.title);
                if (isChecked) {
                    title.setTextColor(getResources().getColor(R.color.maidsmaticPrimary));
                } else {
                    title.setTextColor(getResources().getColor(R.color.greyText));
                }
                break;
        }
    }

    /**
     * Parses each visit date as "dd-MM-yyyy HH:mm:ss" and skips entries that fail to parse.
     * Returns the first visit whose getDayOfMonth() and getMonthOfYear() both equal those of date, or null. Requires
     * booking and its visit list to be non-null.
     */
    private UpcomingVisit findUpcomingVisit(DateTime date) {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        for (UpcomingVisit visit : booking.getUpcoming_visits()) {
            DateTime visitDate;
            try {
                // Unreadable or null date text throws, and the catch skips that visit.
                visitDate = new DateTime(sdf.parse(visit.getC_visit_date()));
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            // Only day and month are compared, so a visit on the same date in another year also
            // matches.
            if (date.getDayOfMonth() == visitDate.getDayOfMonth() && date.getMonthOfYear() == visitDate.getMonthOfYear()) {
                return visit;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_order_confirmation, false);
        // Must follow setContentWithState so the bound views exist.
        ButterKnife.inject(this);

        highlightProgress(5);

        // RGB_565 uses two bytes per pixel with no alpha channel, which halves memory compared
        // with ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.btn_additional_service_b)
                .showImageForEmptyUri(R.drawable.btn_additional_service_b)
                .showImageOnFail(R.drawable.btn_additional_service_b)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Read-only booking mode hides the steps, the total, the next holder and the info/service
        // edit buttons. The "date" extra is the visit's date as text in the pattern below.
        if (getIntent().hasExtra("booking")) {
            hideProgress();
            mTotalAmount.setVisibility(View.GONE);
            // hh is 12-hour and "a" appends the AM/PM marker. For example, 14:30 on 5 March
            // shows as "05-03 02:30 PM".
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM hh:mm a");
            bookingDateText = getIntent().getStringExtra("date");
            // Parsing with a ParsePosition returns null instead of throwing when the text does not
            // match. Joda's DateTime treats a null argument as the current time, so the visit
            // lookup then compares against today.
            final Date bookingDate = sdf.parse(bookingDateText, new ParsePosition(0));
            mNextButton.setText(R.string.call2);
            mNextHolder.setVisibility(View.GONE);
            // The booking must be read before showBookingDetails and findUpcomingVisit, which both
            // use it.
            booking = (Booking) getIntent().getSerializableExtra("booking");
            showBookingDetails();

            final ImageView editInfo = (ImageView) ButterKnife.findById(this, R.id.editInfo);
            final ImageView editService = (ImageView) ButterKnife.findById(this, R.id.editService);
            editInfo.setVisibility(View.GONE);
            editService.setVisibility(View.GONE);

            UpcomingVisit upcomingVisit = findUpcomingVisit(new DateTime(bookingDate));
            // The action text changes to in progress only when a visit with the same day and month
            // is marked as currently working.
            if (upcomingVisit != null && upcomingVisit.is_currently_working())
                setActionText(R.string.in_progress);
        } else {
            mTotalAmount.setVisibility(View.VISIBLE);
            if (getApp().getService() == getApp().getServices().get(4)) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new order is redrawn on every resume; booking mode was drawn once in onCreate.
        if (!getIntent().hasExtra("booking"))
            showOrderDetails();
    }
}
