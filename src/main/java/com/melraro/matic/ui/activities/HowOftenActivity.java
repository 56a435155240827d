/*
 * Wizard step where the user picks a booking frequency: once, every week or every two weeks. Three
 * view holders act as a radio group through selectHolder, and each tap also writes the choice into
 * the app's current job. onCreate restores the frequency from the existing job when modifying, and
 * otherwise from the job in progress. Next validates the choice and asks for confirmation when an
 * existing recurring job is involved; otherwise it opens the time screen. Back returns to location
 * choice, and an OK result from a started screen finishes this step with OK.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.ui.views.CostAndNextButtonViewHolder;
import com.melraro.matic.ui.views.HowOftenViewHolder;

public class HowOftenActivity extends WizardActivity {

    HowOftenViewHolder onceHolder;
    HowOftenViewHolder everyWeekHolder;
    HowOftenViewHolder everyTwoWeeksHolder;
    /**
     * All three frequency holders, scanned by validateSelection and selectHolder.
     */
    HowOftenViewHolder[] holders;
    CostAndNextButtonViewHolder costAndNextHolder;

    private void setupViews() {
        everyWeekHolder = new HowOftenViewHolder(findViewById(R.id.every_week));
        everyTwoWeeksHolder = new HowOftenViewHolder(findViewById(R.id.every_2_week));
        everyTwoWeeksHolder.hideLowerBorder();
        onceHolder = new HowOftenViewHolder(findViewById(R.id.once));
        holders = new HowOftenViewHolder[]{everyWeekHolder, everyTwoWeeksHolder, onceHolder};
        costAndNextHolder = new CostAndNextButtonViewHolder(findViewById(R.id.nextHolder));

        everyWeekHolder.setDescription(R.string.every_week);
        everyTwoWeeksHolder.setDescription(R.string.every_2_weeks);
        onceHolder.setDescription(R.string.once);

        // When modifying, the cost reflects the existing job and the service matching its service
        // type; otherwise it reflects the job being built and the currently chosen service.
        costAndNextHolder.bind(isModifying() ? getApp().getExistingJob() : getApp().getJob(),
                isModifying() ? getApp().getServiceByType(getApp().getExistingJob().getC_m_service_type()) : getApp().getService());
    }

    /**
     * Passes when at least one holder is checked. With none checked, it shows a prompt and returns
     * false, so next does nothing.
     */
    private boolean validateSelection() {
        boolean valid = false;
        for (HowOftenViewHolder holder : holders) {
            if (holder.isChecked()) {
                valid = true;
                break;
            }
        }

        if (!valid) {
            showMessage(R.string.please_select_how_often);
        }
        return valid;
    }

    private boolean hasRecurringJob() {
        // Example: with EVERY_WEEK chosen and the address's first job of type "Recurring", this
        // returns true and a confirmation is asked for. A ONCE choice, an address without jobs, or
        // an empty or different type returns false.
        if (getApp().getJob().getHowOften() != Job.HowOften.ONCE) {
            Address address = getApp().getAddress();
            if ((address.getJobs() != null) && (address.getJobs().size() > 0)) {
                Booking booking = address.getJobs().get(0);
                return !TextUtils.isEmpty(booking.getC_job_type())
                        && booking.getC_job_type().equals("Recurring");
            }
        }

        return false;
    }

    /**
     * Empties the first job's upcoming-visit list in place, if that list exists.
     */
    final void clearUpcomingVisits() {
        Address address = getApp().getAddress();
        if ((address != null) && (address.getJobs().size() > 0)) {
            Booking booking = address.getJobs().get(0);
            if (booking.getUpcoming_visits() != null) {
                booking.getUpcoming_visits().clear();
            }
        }
    }

    final void openTimeScreen() {
        Intent i = new Intent(HowOftenActivity.this, TimeActivity.class);
        // Reorder-to-front brings an existing TimeActivity forward instead of stacking a new one;
        // the reload_times flag is sent with it.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra("reload_times", true);
        if (isModifying()) {
            i.putExtra("modify", true);
        }

        // The result for this request comes back through onActivityResult below.
        startActivityForResult(i, 39535);
    }

    private void goToNextLocationScreen() {
        // Opens the saved-locations list for a user with a session token and the map otherwise,
        // then finishes this step.
        final Intent intent = new Intent(this,
                getApp().hasSessionToken() ? LocationsListActivity.class : MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    private void selectFrequency(Job.HowOften howOften) {
        if (howOften != null) {
            switch (howOften) {
                case EVERY_2_WEEKS:
                    selectHolder(everyTwoWeeksHolder);
                    break;
                case EVERY_WEEK:
                    selectHolder(everyWeekHolder);
                    break;
                case ONCE:
                    selectHolder(onceHolder);
                    break;
            }
        }
    }

    private void selectHolder(HowOftenViewHolder holder) {
        for (HowOftenViewHolder h : holders) {
            // Checks exactly the given holder and unchecks the others; a null argument unchecks
            // all three.
            h.setChecked(h == holder);
        }
    }

    private void restoreSelection(Job jobDetails) {
        if (jobDetails != null) {
            // The job being booked takes the frequency shown, as a tap on that option would.
            getApp().getJob().setHowOften(jobDetails.getHowOften());
            selectFrequency(jobDetails.getHowOften());
        }
    }

    @Override
    protected void onBackKey(int keyCode, KeyEvent event) {
        goToNextLocationScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result, whatever its request code, is passed up as OK and closes this step; any
        // other result goes to the superclass.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_how_often, false);
        ButterKnife.inject(this);
        highlightProgress(3);
        setupViews();
        if (isModifying()) {
            restoreSelection(getApp().getExistingJob());
        } else if (getApp().getJob() != null) {
            restoreSelection(getApp().getJob());
        }
    }

    @Override
    protected void onBack() {
        goToNextLocationScreen();
    }


    @OnClick({R.id.every_2_week, R.id.every_week, R.id.once, R.id.next})
    public void viewClicked(View view) {
        // With no job in progress, every tap here, including next, is ignored.
        if (getApp().getJob() != null) {
            switch (view.getId()) {
                case R.id.once:
                    getApp().getJob().setHowOften(Job.HowOften.ONCE);
                    selectHolder(onceHolder);
                    break;
                case R.id.every_week:
                    getApp().getJob().setHowOften(Job.HowOften.EVERY_WEEK);
                    selectHolder(everyWeekHolder);
                    break;
                case R.id.every_2_week:
                    getApp().getJob().setHowOften(Job.HowOften.EVERY_2_WEEKS);
                    selectHolder(everyTwoWeeksHolder);
                    break;
                case R.id.next:
                    if (validateSelection()) {
                        if (hasRecurringJob()) {
                            // When the address already has a recurring job, the user must confirm
                            // before continuing, and HowOftenClearVisitsListener receives the
                            // answer.
                            showConfirmDialog(R.string.how_often, R.string.related_visits_will_be_removed, new HowOftenClearVisitsListener(this));
                        } else {
                            openTimeScreen();
                        }
                    }
                    break;
            }
        }
    }

}
