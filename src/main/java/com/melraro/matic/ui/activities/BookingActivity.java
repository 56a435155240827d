/*
 * Runs the first wizard step of a booking: the customer picks a base number of hours on a wheel
 * holding 2 to 8 and ticks optional work items. Price and hours are kept as running totals from
 * the first service's base rate and its exceptional per-hour rates. Work items come from the app's
 * cache when present, otherwise from the web API through BookingWorkItemsCallback; when a job is
 * being modified, its earlier selections are then restored onto the inflated rows. Checkbox
 * changes end in recalculateTotals. The next button stores the result as a new Job on the app
 * before moving on to the locations list or the map.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.view.WheelStraightPicker;
import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.Service;
import com.melraro.matic.data.model.WorkItem;
import com.melraro.matic.ui.views.CostAndNextButtonViewHolder;
import com.melraro.matic.ui.views.OnCheckedListener;
import com.melraro.matic.ui.views.WorkItemCheckBox;
import com.melraro.matic.util.AppUtils;
import com.localytics.android.Localytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingActivity extends WizardActivity implements OnCheckedListener {

    @InjectView(R.id.scrollView)
    ScrollView mScrollView;

    Intent returnIntent;

    @InjectView(R.id.additionalServicesHolder)
    LinearLayout mAdditionalServicesHolder;

    @InjectView(R.id.hourPicker)
    WheelStraightPicker mHourPicker;

    CostAndNextButtonViewHolder costViewHolder;

    Service service;
    List<WorkItem> workItems = new ArrayList<>();

    /**
     * Passed to the job as its residence size; nothing in this class changes it from 2.
     */
    int residenceSize = 2;
    /**
     * These hour parts are summed into totalHours by recalculateTotals and updateHoursDisplay;
     * additionalHours is the running sum of the ticked work items' hours.
     */
    int pickerHours = 0;
    int secondHours = 0;
    int additionalHours = 0;
    int totalHours = 0;

    /**
     * totalPrice is totalHours * hourlyRate + additionalPrice, e.g. 4 hours at 30 plus a 20 item
     * gives 140.
     */
    int totalPrice = 0;
    int additionalPrice = 0;
    /**
     * Holds either the base c_price or the exceptional rate matching the current total hours.
     */
    int hourlyRate = 0;

    /**
     * The work items currently ticked, in the order they were ticked; saveJob copies them into the
     * job.
     */
    List<WorkItem> selectedWorkItems = new ArrayList<>();

    /**
     * True when work items were found in the app's cache rather than fetched from the web API.
     */
    boolean hasExistingJob = false;
    /**
     * The total hours captured when the activity is brought back with a "return" extra.
     */
    int hoursBeforeReturn = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentWithState(R.layout.activity_booking, false);


        ButterKnife.inject(this);
        View rootView = findViewById(android.R.id.content);
        costViewHolder = new CostAndNextButtonViewHolder(rootView);

        // Marks step 1 in the wizard progress.
        highlightProgress(1);
        // Always books the first service in the app's list, and stores it on the app as well,
        // because the cached branch of loadWorkItems reads the service back from there.
        getApp().setService(getApp().getServices().get(0));
        service = getApp().getServices().get(0);

        // The picker is set up before work items load, because restoreSelections later moves its
        // index.
        setupHourPicker();

        loadWorkItems();
    }

    private void setupHourPicker() {
        List<String> data = new ArrayList<>();
        // Values 2 to 8 are stored as strings, so index 0 means 2 hours and restoreSelections can
        // locate a duration with indexOf.
        for (int i = 2; i <= 8; i++)
            data.add("" + i);
        mHourPicker.setData(data);
        mHourPicker.setOrientation(0);
        mHourPicker.setTextColor(getResources().getColor(R.color.lightGrey));
        mHourPicker.setCurrentTextColor(getResources().getColor(R.color.maidsmaticPrimary));
        mHourPicker.setItemSpace(80);
        mHourPicker.setOnWheelChangeListener(new BookingWheelListener(this));
        // Selects the first value as shown, so the hours and totals start from it.
        mHourPicker.setItemIndex(0);
    }


    /**
     * Picks the hourly rate for the current total and then refreshes the hours and price; it must
     * run after any change to the hour parts or to additionalPrice. Example: with base price "30"
     * and an exceptional map containing "4" mapped to 25, 4 hours cost 25 each, while 5 hours fall
     * back to 30.
     */
    final void recalculateTotals() {
        // c_price is parsed on every call, so a non-numeric string throws NumberFormatException
        // here.
        int baseRate = Integer.valueOf(service.getC_price());
        totalHours = pickerHours + secondHours + additionalHours;

        // Keys are looked up as decimal strings of totalHours, e.g. "4".
        if (service.getC_exceptional_price().containsKey("" + totalHours))
            hourlyRate = service.getC_exceptional_price().get("" + totalHours);
        else
            hourlyRate = baseRate;
        costViewHolder.setHourRate(hourlyRate, service.getC_currency());

        updateHoursDisplay();
        updatePriceDisplay();
    }

    private void updateHoursDisplay() {
        // The total is recomputed here as well, so this method stays correct when it is called on
        // its own.
        totalHours = pickerHours + secondHours + additionalHours;
        costViewHolder.setHours(totalHours);
    }

    private void updatePriceDisplay() {
        totalPrice = (totalHours * hourlyRate) + additionalPrice;
        // Sends the amount and the service currency to the shared cost bar.
        costViewHolder.setAmount(totalPrice, service.getC_currency());
    }

    /**
     * When the app already caches work items for the service, those are used, and only in that
     * case can a job being modified have its selections restored, since restoreSelections needs
     * the rows that setWorkItems adds. Otherwise a progress dialog is shown and
     * BookingWorkItemsCallback receives the list.
     */
    private void loadWorkItems() {
        if (hasExistingJob()) {
            hasExistingJob = true;
            // This reads the service stored on the app, which onCreate set to the same first
            // service.
            setWorkItems(getApp().getWorkItems(getApp().getService().getNameId()));

            if (isModifying())
                restoreSelections();
        } else {
            hasExistingJob = false;
            showProgress(R.string.please_wait, R.string.loading_additional_services);
            getApp().getWebApi().getWorkItems(service.getNameId(), new BookingWorkItemsCallback(this));
        }
    }

    /**
     * Re-ticks the rows for the work items recorded on the existing job, adds their hours and
     * prices to the running totals, and sets the wheel to the job's duration minus those hours.
     * Example: a 5-hour job with one 1-hour item selects "4" on the wheel, which is index 2.
     */
    final void restoreSelections() {
        Job job = getApp().getExistingJob();

        // Fills the cost bar from the stored job and its service; the totals are recalculated at
        // the end of this method.
        costViewHolder.bind(job, getApp().getServiceByType(job.getC_m_service_type()));

        int selectedHours = 0;

        if (job.getWorkitems() != null) {
            // Each stored work item is a map whose "c_m_workitem" entry is matched against the
            // row's WorkItem name id.
            List<Map> jobWorkItems = castList(job.getWorkitems());

            if (jobWorkItems != null && jobWorkItems.size() > 0) {

                int additionalServicesCount = mAdditionalServicesHolder.getChildCount();

                if (mAdditionalServicesHolder.getChildCount() > 0) {
                    for (int i = 0; i < additionalServicesCount; i++) {
                        View v = mAdditionalServicesHolder.getChildAt(i);

                        if (v instanceof ViewGroup) {
                            ViewGroup vg = (ViewGroup) v;
                            TextView title = (TextView) v.findViewById(R.id.title);
                            TextView cost = (TextView) v.findViewById(R.id.cost);
                            TextView time = (TextView) v.findViewById(R.id.time);
                            ViewGroup checkboxHolder = (ViewGroup) v.findViewById(R.id.checkbox_holder);
                            // The tag set in addWorkItemViews is what links this row to its
                            // WorkItem.
                            WorkItem item = (WorkItem) vg.getTag();

                            for (Map jobWorkItem : jobWorkItems) {
                                Object workItem = jobWorkItem.get("c_m_workitem");

                                if (item.getNameId().equals(workItem)) {
                                    // selected
                                    WorkItemCheckBox checkBox = (WorkItemCheckBox) vg.findViewById(R.id.checkBox);
                                    // The listener is detached while ticking, so this restore
                                    // updates additionalHours, additionalPrice and
                                    // selectedWorkItems itself.
                                    checkBox.setOnCheckedListener(null);
                                    checkBox.setChecked(true);
                                    checkBox.setOnCheckedListener(this);
                                    title.setTextColor(getResources().getColor(R.color.black));
                                    cost.setTextColor(getResources().getColor(R.color.maidsmaticPrimary));
                                    time.setTextColor(getResources().getColor(R.color.maidsmaticPrimary));
                                    checkboxHolder.setBackgroundResource(R.drawable.btn_additional_service_b);

                                    // selectedHours is kept separately so that the wheel value can
                                    // be derived from the job's duration below.
                                    int hours = Integer.parseInt(item.getC_hours());
                                    selectedHours += hours;
                                    additionalHours += hours;
                                    if (!TextUtils.isEmpty(item.getPrice()))
                                        additionalPrice += AppUtils.toInt(item.getPrice());
                                    selectedWorkItems.add(item);
                                }
                            }

                        }
                    }
                }
            }
        }

        if (job.getC_duration() != null) {
            int beforeSelectItems = Integer.parseInt(job.getC_duration()) - selectedHours;
            String spinnerValue = beforeSelectItems + "";
            int index = mHourPicker.getData().indexOf(spinnerValue);
            if (beforeSelectItems > 0)
                mHourPicker.setItemIndex(index);

        }
        // Runs after the restore so the cost bar reflects the restored hours and prices.
        recalculateTotals();
    }

    /**
     * True whenever the app holds a work item list for this service, even an empty one.
     */
    private boolean hasExistingJob() {
       return (getApp().getWorkItems(service.getNameId()) != null);
    }

    /**
     * More than 8 total hours shows an alert and keeps the user on this screen. Otherwise the job
     * is saved before tracking, because trackServicesSelected reads the job back from the app.
     */
    @OnClick(value = {R.id.next})
    public void viewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.next:
                if (totalHours > 8) {
                    AppUtils.showAlert(this, R.string.time_limit_body);
                } else {

                    saveJob();

                    trackServicesSelected();

                    Intent i;

                    // Customers with a session token go to their saved locations; everyone else
                    // goes to the map.
                    if (getApp().hasSessionToken())
                        i = new Intent(this, LocationsListActivity.class);
                    else
                        i = new Intent(this, MapActivity.class);

                    // REORDER_TO_FRONT brings an existing instance of the target activity forward
                    // instead of stacking a new one.
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    // Carries the modify state forward as a boolean extra.
                    if (isModifying())
                        i.putExtra("modify", true);
                    startActivityForResult(i, 8564);
                }
                break;
        }
    }

    /**
     * Builds a fresh Job from the current totals and ticked items and stores it on the app, with
     * duration and price as decimal strings. The hours price leaves out the additional items: 4
     * hours at 30 gives "120", while the price can be higher.
     */
    private void saveJob() {
        Job job = new Job();
        job.setC_m_service_type(service.getNameId());
        job.setC_duration(totalHours + "");
        job.setC_price(totalPrice + "");
        getString(R.string.room);

        job.setResidenceSize(residenceSize);

        // Both the item ids and the item objects are stored on the job.
        for (WorkItem wi : selectedWorkItems) {
            job.addWorkItem(wi.getNameId());
        }

        job.setWorkItemsObjectsList(selectedWorkItems);
        job.setHoursPrice((totalHours * hourlyRate) + "");

        getApp().setJob(job);
    }

    /**
     * This is an unchecked cast with no check of its own, so a wrong element type only fails
     * later, when the elements are used.
     */
    public static <T extends List<?>> T castList(Object obj) {
        return (T) obj;
    }

    /**
     * Replaces the list and inflates one row per item into the holder.
     */
    void setWorkItems(List<WorkItem> workItems) {
        this.workItems = workItems;
        addWorkItemViews(workItems);
    }

    /**
     * Clears any job and existing job on the app first, so the new booking starts without earlier
     * job data.
     */
    public static void start(BaseActivity activity) {
        activity.getApp().setJob(null);
        activity.getApp().setExistingJob(null);
        activity.startActivity(new Intent(activity, BookingActivity.class));
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "return" extra scrolls the page to the top and keeps the current total hours along
        // with the intent.
        if (intent.hasExtra("return")) {
            mScrollView.scrollTo(0,0);
            hoursBeforeReturn = totalHours;
            returnIntent = intent;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The in-progress job is dropped when this screen is destroyed.
        getApp().setJob(null);
    }

    /**
     * Inflates view_item_service for each item, ticks it when it is already in selectedWorkItems,
     * and tags the row with its WorkItem so that onCheckedChanged and restoreSelections can find
     * it. A null or empty list adds nothing.
     */
    private void addWorkItemViews(List<WorkItem> workItems) {
        if (workItems == null || workItems.size() <= 0)
            return;

        for (int i = 0; i < workItems.size(); i++) {

            WorkItem wi = workItems.get(i);

            ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.view_item_service, null);
            WorkItemCheckBox checkBox = (WorkItemCheckBox) view.findViewById(R.id.checkBox);
            checkBox.setWorkItem(wi);
            // setChecked runs before the listener is attached, so a pre-ticked row does not add
            // its hours a second time.
            checkBox.setChecked(selectedWorkItems.contains(wi));
            checkBox.setOnCheckedListener(this);

            TextView title = (TextView) view.findViewById(R.id.title);
            TextView cost = (TextView) view.findViewById(R.id.cost);
            TextView time = (TextView) view.findViewById(R.id.time);


            view.setTag(wi);
            // A tap anywhere on the row goes through the checkbox click listener.
            view.setOnClickListener(new WorkItemCheckBoxClickListener(this,checkBox));

            if (AppUtils.isArabic()) {
                title.setText(wi.getC_name_ar());
            } else {
                title.setText(wi.getName());
            }

            // A price of 0 leaves the cost text empty, and hours that are empty or "0" hide the
            // time text.
            if (!TextUtils.isEmpty(wi.getPrice())) {
                int price = AppUtils.toInt(wi.getPrice());
                if (price != 0)
                    cost.setText("+" + price + " " + service.getC_currency());
            }

            String hours = wi.getC_hours();
            if (!TextUtils.isEmpty(hours) && !hours.equals("0"))
                time.setText("+" + wi.getC_hours() + " " + getString(R.string.hr));
            else
                time.setVisibility(View.GONE);

            mAdditionalServicesHolder.addView(view);
        }

    }

    /**
     * Performs the same reset as start, but the caller gets a result back under request code
     * 39534.
     */
    public static void startForResult(BaseActivity activity) {
        activity.getApp().setJob(null);
        activity.getApp().setExistingJob(null);
        activity.startActivityForResult(new Intent(activity, BookingActivity.class), 39534);
    }

    /**
     * Reads the job that saveJob stored on the app, so it must run after saveJob.
     */
    public void trackServicesSelected() {
        Map<String, String> attributes = new HashMap<>();
        Job job = getApp().getJob();

        attributes.put("number of bedrooms", job.getResidenceSize());
        attributes.put("hours", job.getC_duration());
        attributes.put("job type", job.getC_job_type());
        Localytics.tagEvent("Services Selected", attributes);
    }

    @Override
    public void onCheckedChanged(View buttonView, boolean checked) {
        // The checkbox sits two levels below the row, and the row's tag holds the WorkItem.
        ViewGroup view = (ViewGroup) buttonView.getParent().getParent();
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView cost = (TextView) view.findViewById(R.id.cost);
        TextView time = (TextView) view.findViewById(R.id.time);
        ViewGroup checkboxHolder = (ViewGroup) view.findViewById(R.id.checkbox_holder);

        title.setTextColor(getResources().getColor(checked ? R.color.black : R.color.greyText));
        cost.setTextColor(getResources().getColor(checked ? R.color.maidsmaticPrimary : R.color.greyText));
        time.setTextColor(getResources().getColor(checked ? R.color.maidsmaticPrimary : R.color.greyText));
        checkboxHolder.setBackgroundResource(checked ? R.drawable.btn_additional_service_b : R.drawable.btn_additional_service_g);

        // Colours change even on rows with no WorkItem tag; only tagged rows change the totals.
        if (view.getTag() == null || !(view.getTag() instanceof WorkItem))
            return;

        WorkItem wi = (WorkItem) view.getTag();

        // Ticking adds the item's hours and price, unticking subtracts them, and the totals are
        // then recalculated. Example: ticking a 1-hour item priced 20 on a 3-hour booking at 30
        // gives 4 hours and 140, provided no exceptional rate exists for 4 hours.
        if (checked) {

            if (!TextUtils.isEmpty(wi.getC_hours()))
                additionalHours += Integer.valueOf(wi.getC_hours());
            if (!TextUtils.isEmpty(wi.getPrice()))
                additionalPrice += Integer.valueOf(AppUtils.toInt(wi.getPrice()));
            selectedWorkItems.add(wi);
        } else {
            title.setTextColor(getResources().getColor(R.color.greyText));
            if (!TextUtils.isEmpty(wi.getC_hours()))
                additionalHours -= Integer.valueOf(wi.getC_hours());
            if (!TextUtils.isEmpty(wi.getPrice()))
                additionalPrice -= Integer.valueOf(AppUtils.toInt(wi.getPrice()));
            selectedWorkItems.remove(wi);
        }

        recalculateTotals();
    }
}
