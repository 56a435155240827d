/*
 * Base for the booking wizard's step screens. A step fills the app's shared Job from the chosen
 * service, address and days. submitJob then picks create, merge, edit or add-visits based on the
 * address's first job, and the callbacks route the server's reply back to handleJobResult. That
 * method opens card payment or the confirmation screen and finishes with RESULT_OK, which
 * onActivityResult passes down so that every earlier step closes. Steps start each other through
 * launchForResult, which carries the modify flag along the chain.
 */
package com.melraro.matic.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.CreateVisit;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.SelectedDay;
import com.melraro.matic.ui.activities.ConfirmationResultsActivity;
import com.melraro.matic.ui.activities.CreditCardsListActivity;
import com.melraro.matic.util.AppUtils;
import com.melraro.matic.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the booking wizard steps: wraps each screen in the wizard layout, builds the shared Job
 * from app state and sends it to the server.
 */
public class WizardActivity extends BaseActivity {

    /**
     * The row of step indicators. It is null until setContentView or setProgressHolder runs, and
     * hideProgress and highlightProgress need it set.
     */
    ViewGroup progressHolder;
    /**
     * True when the step was started with the modify extra; it also decides whether the card
     * screen gets payment_for_edit.
     */
    boolean modifying = false;
    /**
     * Set when a brought-forward instance receives an intent that carries the return extra.
     */
    protected boolean returning = false;
    private int[] requestCodes = {
            39534,
            39535,
            39536,
            39537
    };

    /**
     * Mutates the app's shared Job in place rather than a copy. Weekday fields are cleared first, so
     * only the days in the selection are filled.
     */
    private Job fillJob()
    {
        // Needs the app's job, service and address all to be set; if any of them is null, this
        // method throws.
        Job job        = getApp().getJob();
        job.clearScheduleInfo();
        String duration = job.getC_duration();
        job.setC_m_service_type(getApp().getService().getNameId());
        // Payment mode is always reset to an empty string before submitting.
        job.setC_mode_of_payment("");

        // This is the same object as job above, so the selection is read from the job being
        // filled.
        List<SelectedDay> selectedDays = getApp().getJob().getSelectedDays();
        job.setC_m_address(getApp().getAddress().getNameId());

        // An empty selection leaves every weekday field cleared, and buildVisits then produces no
        // visits.
        for (SelectedDay day:selectedDays)
        {
            // One position feeds both the weekday lookup and the date/time helpers. Two selected
            // days on the same weekday overwrite each other, and the later one in the list wins.
            int i = day.selectedDayPosition;
            // Index 0 fills the mon fields and so on through 6 for the sun fields; any other index
            // sets nothing.
            switch (DateUtils.getWeekDayIndex(i))
            {
                case 0:
                    job.setC_mon_date(DateUtils.getDateAfterDays(i));
                    job.setC_mon_time(DateUtils.getDateTimeAfterHours(i, day.selectedHourPosition));
                    job.setC_mon_duration(duration);
                    break;
                case 1:
                    job.setC_tue_date(DateUtils.getDateAfterDays(i));
                    job.setC_tue_time(DateUtils.getDateTimeAfterHours(i, day.selectedHourPosition));
                    job.setC_tue_duration(duration);
                    break;
                case 2:
                    job.setC_wed_date(DateUtils.getDateAfterDays(i));
                    job.setC_wed_time(DateUtils.getDateTimeAfterHours(i, day.selectedHourPosition));
                    job.setC_wed_duration(duration);
                    break;
                case 3:
                    job.setC_thu_date(DateUtils.getDateAfterDays(i));
                    job.setC_thu_time(DateUtils.getDateTimeAfterHours(i, day.selectedHourPosition));
                    job.setC_thu_duration(duration);
                    break;
                case 4:
                    job.setC_fri_date(DateUtils.getDateAfterDays(i));
                    job.setC_fri_time(DateUtils.getDateTimeAfterHours(i, day.selectedHourPosition));
                    job.setC_fri_duration(duration);
                    break;
                case 5:
                    job.setC_sat_date(DateUtils.getDateAfterDays(i));
                    job.setC_sat_time(DateUtils.getDateTimeAfterHours(i, day.selectedHourPosition));
                    job.setC_sat_duration(duration);
                    break;
                case 6:
                    job.setC_sun_date(DateUtils.getDateAfterDays(i));
                    job.setC_sun_time(DateUtils.getDateTimeAfterHours(i, day.selectedHourPosition));
                    job.setC_sun_duration(duration);
                    break;
                default:
                    break;
            }
        }
        return job;
    }

    @Override
    public void setContentView(int layoutResID) {

        // Inflated without a parent. The setContentView(View) call below is the other overload, so
        // this method does not recurse.
        LinearLayout v = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.activity_wizard, null);

        setContentView(v);

        // Inflated without a parent, so the layout_ attributes on its root are not applied as
        // layout params.
        View content = LayoutInflater.from(this).inflate(layoutResID, null);

        // The wizard layout wraps the actual screen content at position 1
        v.addView(content, 1);

        // Must run after setContentView(v) so the view is attached. hideProgress and
        // highlightProgress depend on this field.
        progressHolder = (ViewGroup)findViewById(R.id.progressHolder);

    }

    public boolean isModifying() {
        return modifying;
    }

    public void hideProgress()
    {
        progressHolder.setVisibility(View.GONE);
    }

    /**
     * Only the address's first job is considered, and it must be a Booking. A one-off job adds
     * visits to it. A recurring job edits it when it is also recurring, and otherwise merges into
     * it.
     */
    protected void submitJob()
    {
        // fillJob rewrites the app's job in place, so the job that handleJobResult later reads
        // hoursPrice from is this same object.
        Job job          = fillJob();
        // The address must be set. If it has jobs, the first one must be a Booking, or the cast
        // below throws.
        Address address  = getApp().getAddress();

        // A null or empty job list means a brand-new job is created.
        if ((address.getJobs() != null) && (address.getJobs().size() > 0))
        {
            Booking booking  = (Booking) address.getJobs().get(0);

            // Example: a one-off job at an address whose first booking has id b1 adds visits to
            // b1. A recurring job with a recurring b1 edits b1, and a recurring job with a one-off
            // b1 merges into b1.
            if (!job.isRecurring())
                createVisits(job, booking.getId());
            else
            {
                /// Is recurring new job.
                if (booking.isRecurring())
                    editJob(booking.getId());
                else
                    mergeJobs(job, booking.getId());
            }

        }
        else
        {
            createJob(job);
        }
    }

    public void setProgressHolder(ViewGroup progressHolder) {
        this.progressHolder = progressHolder;
    }

    protected void createJob(Job job)
    {
        getWebApi().createJob(job, new OrderConfirmCallback(this));
    }

    protected void mergeJobs(Job job, String id)
    {
        getWebApi().mergeJobs(job, id, new OrderConfirmCallback(this));
    }

    /**
     * A null job only dismisses the progress indicator and leaves this screen open. An error shows
     * a dialog and also stays.
     */
    protected void handleJobResult(Job job)
    {
        // Progress is dismissed for every outcome, including a null job.
        dismissProgress();

        if (job != null) {
            if (job.isError())
                showMessageDialog(getString(R.string.error), job.getMessage());
            else {
                // getC_status must be non-null for a non-error job; the empty status that
                // BookingPlacedCallback sets goes to the else branch.
                if (job.getC_status().equals("Pending Card Confirmation")) {
                    // hoursPrice is carried over from the current app job before that job is
                    // replaced by the server's one.
                    job.setHoursPrice(getApp().getJob().getHoursPrice());
                    getApp().setJob(job);
                    Intent intent = new Intent(this, CreditCardsListActivity.class);
                    if (modifying)
                        intent.putExtra("payment_for_edit", true);
                    startActivity(intent);
                }
                else
                {
                    AppUtils.showToast(this, R.string.order_placed);
                    startActivity(new Intent(this, ConfirmationResultsActivity.class));
                }

                // Finishing with RESULT_OK makes each earlier wizard step finish in turn through
                // onActivityResult.
                setResult(RESULT_OK);
                finish();

            }
        }
    }

    protected void createVisits(Job job, String id)
    {
        getWebApi().createVisits(buildVisits(job), id, new BookingPlacedCallback(this));
    }

    /**
     * One visit per weekday with a non-empty time, added Sunday through Saturday. All visits share
     * the job-wide duration, work items and category. Returns an empty list when no time is set.
     */
    private List<CreateVisit> buildVisits(Job job)
    {
        // Visits are ordered Sunday first. Example: times set on Monday and Thursday give two
        // visits, Monday then Thursday, both with the job's duration.
        List<CreateVisit> visits = new ArrayList<>();
        final String duration    = job.getC_duration();
        final String workitems   = job.getWorkitemsAsString();
        final String category    = job.getC_m_service_type();


        if (!TextUtils.isEmpty(job.getC_sun_time()))
            visits.add(new CreateVisit(job.getC_sun_time(), duration, workitems, category));

        if (!TextUtils.isEmpty(job.getC_mon_time()))
            visits.add(new CreateVisit(job.getC_mon_time(), duration, workitems, category));

        if (!TextUtils.isEmpty(job.getC_tue_time()))
            visits.add(new CreateVisit(job.getC_tue_time(), duration, workitems, category));

        if (!TextUtils.isEmpty(job.getC_wed_time()))
            visits.add(new CreateVisit(job.getC_wed_time(), duration, workitems, category));

        if (!TextUtils.isEmpty(job.getC_thu_time()))
            visits.add(new CreateVisit(job.getC_thu_time(), duration, workitems, category));

        if (!TextUtils.isEmpty(job.getC_fri_time()))
            visits.add(new CreateVisit(job.getC_fri_time(), duration, workitems, category));

        if (!TextUtils.isEmpty(job.getC_sat_time()))
            visits.add(new CreateVisit(job.getC_sat_time(), duration, workitems, category));

        return visits;
    }

    public void launchForResult(Class<?> cls, int requestCode)
    {
        Intent intent = new Intent(this, cls);
        // An existing instance of cls is brought forward instead of a new one. That instance
        // receives onNewIntent, not onCreate, so its modifying flag is not re-read.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Passing modify on keeps the flag along the chain, since each newly created step reads it
        // in onCreate.
        if (isModifying())
            intent.putExtra("modify", true);

        startActivityForResult(intent, requestCode);
    }

    protected void editJob(String id)
    {
        // Example: "abc" becomes "abc.json", so the request goes to /jobs/abc.json.
        id = id + ".json";
        // Clears and refills the shared job from the same selection that submitJob used.
        Job job = fillJob();
        getWebApi().editJob(id, job, new OrderConfirmCallback(this));
    }

    /**
     * Colours the indicators at even child indices. For example, count 3 colours children 0, 2 and
     * 4, so the holder needs at least 2*count-1 children.
     */
    public void highlightProgress(int count)
    {
        // A count of 0 colours nothing, and indicators already coloured are never reset.
        for (int i=0; i<count; i++) {
            progressHolder.getChildAt(i * 2).setBackgroundColor(getResources().getColor(R.color.green));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK except for request 39531 finishes this step too, which unwinds the wizard.
        if ((requestCode != 39531) && (resultCode == RESULT_OK))
        {
            // Passes RESULT_OK back to the step that started this one.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the presence of the extra matters, not its value.
        modifying = getIntent().hasExtra("modify");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set here but never cleared in this class.
        if (intent.hasExtra("return"))
            returning = true;
    }
}
