/*
 * Shows one upcoming visit of a booking and lets the user call the service provider or cancel the
 * visit. onCreate reads the booking and the visit from the launching intent and parses the visit
 * date. Every time value derives from that date: the start, the end at start plus the duration in
 * hours, and the elapsed and remaining milliseconds. Each onResume redraws the address, details
 * and status views from the current clock and starts a minute-tick countdown while the visit is in
 * progress; onPause cancels it. Cancellation goes through a dialog fragment and the web API.
 */
package com.melraro.matic.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.ActionListener;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.ui.adapters.VisitDay;
import com.melraro.matic.ui.fragments.VisitCancelDialogFragment;
import com.melraro.matic.util.Navigator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class VisitActivity extends BaseActivity{
    @InjectView(R.id.address)
    TextView mAddress;
    @InjectView(R.id.day_of_week)
    TextView mDayTextView;
    @InjectView(R.id.time_frame)
    TextView mTimeFrameTextView;
    @InjectView(R.id.duration)
    TextView mDurationTextView;
    @InjectView(R.id.cost)
    TextView mCostTextView;
    @InjectView(R.id.progress_time)
    CircleProgressView mVisitProgressView;
    @InjectView(R.id.textview_service_provider_status)
    TextView mServiceProviderStatusTextView;
    @InjectView(R.id.button_call)
    Button mCallButton;
    @InjectView(R.id.button_cancel)
    Button mCancelButton;
    @InjectView(R.id.textview_work_status)
    TextView mWorkStatusTextView;

    /**
     * Both this field and upcomingVisit are read from the intent extras in onCreate.
     */
    private Booking booking;
    private UpcomingVisit upcomingVisit;
    /**
     * Parsed from the visit's date string in onCreate, and stays null if parsing fails.
     */
    private Date visitDate;
    /**
     * Built in onCreate, replaced whenever a cancel option is chosen, and handed to the cancel
     * dialog.
     */
    VisitDay selectedVisit;
    ActionListener  cancelListener = new VisitCancelListener(this);
    /**
     * Created only while the visit is in progress and cancelled in onPause, so each resume starts
     * a fresh timer.
     */
    private CountDownTimer countDownTimer;

    /**
     * Builds the item the cancel dialog works on. It holds an English short day name such as
     * "Mon", the full day name in the device locale, and the visit's position in the booking's
     * upcoming list.
     */
    private VisitDay createVisitItem() {
        String shortDay = new SimpleDateFormat("EEE", Locale.ENGLISH).format(visitDate);
        String fullDay = new SimpleDateFormat("EEEE").format(visitDate);
        // Stays -1 when no visit in the list has this visit's id, and the first match wins.
        int overallIndex = -1;
        for (int i = 0; i < booking.getUpcoming_visits().size(); i++) {
            UpcomingVisit visit = booking.getUpcoming_visits().get(i);
            if (visit.getId().equals(upcomingVisit.getId())) {
                overallIndex = i;
                break;
            }
        }

        VisitDay visitDay = new VisitDay(booking.getId(), shortDay, fullDay,
                upcomingVisit.getIs_reccuring(), visitDate,
                overallIndex);
        return visitDay;
    }

    private void showAddress() {
        mAddress.setText(booking.getC_m_address());
    }

    /**
     * Hours use the 12-hour "h" pattern followed by an AM/PM label. For example, 09:00 with a
     * duration of 2 gives 9 and 11, both with the AM label. Any exception is only logged, and the
     * views keep their layout text.
     */
    private void showVisitDetails() {
        try {
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTime(visitDate);
            SimpleDateFormat sdf = new SimpleDateFormat("h");

            int startHour = Integer.parseInt(sdf.format(visitDate));
            int startPeriod = cal.get(GregorianCalendar.AM_PM);
            // Calendar.AM_PM is 0 for AM, so this flip makes 1 mean AM before the label is chosen.
            startPeriod = startPeriod == 0 ? 1 : 0;
            String startAmPm = startPeriod == 1 ? getResources().getString(R.string.am) :
                    getResources().getString(R.string.pm);
            int duration = upcomingVisit.getDuration();
            // Adding hours rolls over into the next day as needed, so a 23:00 start plus 2 hours
            // gives an end of 1 with the AM label.
            cal.add(Calendar.HOUR, duration);

            int endHour = Integer.parseInt(sdf.format(cal.getTime()));
            int endPeriod = cal.get(GregorianCalendar.AM_PM);
            endPeriod = endPeriod == 0 ? 1 : 0;
            String endAmPm = endPeriod == 1 ? getResources().getString(R.string.am) :
                    getResources().getString(R.string.pm);

            mDayTextView.setText(upcomingVisit.getWeekday());
            // No space separates an hour from its label, so each hour is followed directly by the
            // AM or PM string.
            String timeFrame = String.format("%d%s - %d%s", startHour, startAmPm, endHour, endAmPm);
            mTimeFrameTextView.setText(timeFrame);
            String durationString = String.format("%d %s", duration, getString(R.string.hours));
            mDurationTextView.setText(durationString);
            // The booking's price is shown with a fixed AED suffix.
            String costString = String.format("%s %s", booking.getC_price(), "AED");
            mCostTextView.setText(costString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the screen between two states based on isInProgress. While the visit is in
     * progress, the call button, progress ring, work status and provider status are shown and the
     * cancel button is hidden; otherwise the reverse. This runs on each resume, so the state
     * follows the clock.
     */
    final void updateStatusViews() {
        boolean inProgress = isInProgress();
        mCallButton.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        mVisitProgressView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        mWorkStatusTextView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        mServiceProviderStatusTextView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        mCancelButton.setVisibility(!inProgress ? View.VISIBLE : View.GONE);
        if (inProgress) {
            // The ring's text is the elapsed time, for example "01:02:05", and its fill is the
            // elapsed time out of the whole duration.
            mVisitProgressView.setText(formatDuration(elapsedMillis()));
            mVisitProgressView.setMaxValue(totalMillis());
            mVisitProgressView.setValue(elapsedMillis());
            // With no provider name, the status view keeps its earlier text.
            if (!TextUtils.isEmpty(upcomingVisit.getSP_fullName())) {
                mServiceProviderStatusTextView.setText(String.format(getString(R.string.is_currently_working_at_your_place),
                        upcomingVisit.getSP_fullName()));
            }
        } else if (!TextUtils.isEmpty(upcomingVisit.getSP_fullName())) {
            // Outside the visit window, the provider line is shown only when a name is known, and
            // it gives the start hour with its AM/PM label.
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTime(visitDate);
            // Calendar.HOUR is 12-hour, so 14:00 gives 2 with the PM label; noon's 0 shows as 12.
            int startHour = cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR);
            int startPeriod = cal.get(GregorianCalendar.AM_PM);
            startPeriod = startPeriod == 0 ? 1 : 0;
            String startAmPm = startPeriod == 1 ? getResources().getString(R.string.am) :
                    getResources().getString(R.string.pm);
            // The visibility settings above hid this view, so it is made visible again after its
            // text is filled.
            mServiceProviderStatusTextView.setText(String.format(getString(R.string.will_be_at_your_place_at), upcomingVisit.getSP_fullName(), startHour, startAmPm));
            mServiceProviderStatusTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the ring's range and value, then counts down the time left until the visit ends,
     * ticking every 60000 ms, that is once a minute.
     */
    private void startCountdown() {
        mVisitProgressView.setMaxValue(totalMillis());
        mVisitProgressView.setValue(elapsedMillis());
        countDownTimer = new VisitCountdownTimer(this, remainingMillis(), 60000);
        countDownTimer.start();
    }

    /**
     * Negative before the visit starts; for a 10:00 start at 10:30 it returns 1,800,000.
     */
    private long elapsedMillis() {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(visitDate);
        long startMillis = cal.getTimeInMillis();
        return System.currentTimeMillis() - startMillis;
    }

    /**
     * Time left until the start plus the duration; for a 2-hour visit starting at 10:00, at 10:30
     * it returns 5,400,000.
     */
    private long remainingMillis() {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(visitDate);
        cal.add(Calendar.HOUR, upcomingVisit.getDuration());
        return cal.getTimeInMillis() - System.currentTimeMillis();
    }

    /**
     * Converts hours to milliseconds, so 2 hours give 2 × 3,600,000 = 7,200,000.
     */
    private long totalMillis() {
        return upcomingVisit.getDuration() * 60 * 60 * 1000;
    }

    /**
     * True only strictly inside the window: at the exact start or end instant it is false, because
     * both tests use after.
     */
    private boolean isInProgress() {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(visitDate);
        cal.add(Calendar.HOUR, upcomingVisit.getDuration());
        Date tillDate = cal.getTime();
        Date now = new Date();
        return now.after(visitDate) && tillDate.after(now);
    }

    /**
     * Gives HH:MM:SS once an hour has passed and MM:SS before that, padding each part to two
     * digits. For example, 3,725,000 ms gives "01:02:05" and 125,000 ms gives "02:05"; zero or
     * negative input gives "00:00".
     */
    private String formatDuration(long durationMillis) {
        if (durationMillis <= 0) {
            return "00:00";
        }
        long x = durationMillis / 1000;
        long seconds = x % 60;
        x /= 60;
        long minutes = x % 60;
        x /= 60;
        long hours = x;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours<10?"0"+hours:hours);
            sb.append(":");
        }
        sb.append(minutes<10?"0"+minutes:minutes);
        sb.append(":");
        sb.append(seconds<10?"0"+seconds:seconds);
        return sb.toString();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        ButterKnife.inject(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            booking = (Booking) extras.getSerializable("booking");
            upcomingVisit = (UpcomingVisit) extras.get("upcoming_visit");
            // The date string must be day-first with a 24-hour clock; a parse failure is only
            // logged and leaves visitDate null.
            try {
                String dateStr = upcomingVisit.getC_visit_date();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                visitDate = df.parse(dateStr);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Needs booking, upcomingVisit and visitDate, so it runs only after the parse above.
            selectedVisit = createVisitItem();
        }
    }

    /**
     * Launch helper that stores the booking and the visit under the "booking" and "upcoming_visit"
     * keys that onCreate reads back.
     */
    public static void start(Context context, Booking booking, UpcomingVisit visit) {
        Intent intent = new Intent(context, VisitActivity.class);
        intent.putExtra("booking", booking);
        intent.putExtra("upcoming_visit", visit);
        context.startActivity(intent);
    }

    @Override protected void onPause() {
        super.onPause();
        // Stops the ticking while the screen is hidden; onResume starts a new timer if the visit
        // is still in progress.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override protected void onResume() {
        super.onResume();
        // Redraws each time the screen returns, so the details and state match the current time
        // rather than the time of creation.
        showAddress();
        showVisitDetails();
        updateStatusViews();
        if (isInProgress())
            startCountdown();
    }

    @OnClick({R.id.button_call, R.id.button_cancel})
    public void onViewClicked(View view) {
        // The call button dials the provider's mobile number, and the cancel button asks for
        // confirmation first.
        switch (view.getId()) {
            case R.id.button_call:
                Navigator.dial(this, upcomingVisit.getSP_mobile());
                break;
            case R.id.button_cancel:
                confirmCancel();
                break;
        }
    }

    public void confirmCancel() {
        // Refuses to cancel when any visit in the booking is marked as currently working, not just
        // this one; otherwise it shows the cancel dialog for selectedVisit.
        List<UpcomingVisit> visits = booking.getUpcoming_visits();
        boolean progress = false;
        for (int i = 0; i < visits.size(); i++) {
            UpcomingVisit visit = visits.get(i);
            if (visit.is_currently_working()) {
                progress = true;
                break;
            }
        }
        if (progress){
            showMessage(R.string.cant_delete_under_progress);
        }else {
            VisitCancelDialogFragment cancelDialogFragment = VisitCancelDialogFragment.newInstance(selectedVisit);
            cancelDialogFragment.show(getSupportFragmentManager(), "cancel_visit_dialog");
        }
    }

    public void onCancelOption(VisitDay visit, int option) {
        // Stores the given visit as selectedVisit before acting; an option other than 0 or 1 sends
        // no request.
        selectedVisit = visit;
        switch (option) {
            case 0:
                cancelVisit(visit, false);
                break;
            case 1:
                cancelVisit(visit, false);
                break;
        }
    }

    public void cancelVisit(VisitDay visit, boolean allDays) {
        // allDays is sent as 1 or 0, and the fourth flag is 0 for a cancellable visit and 1
        // otherwise. VisitCancelJobCallback handles the reply, and a null visit sends nothing.
        if (visit != null) {
            getWebApi().cancelJobDays(visit.jobId, visit.weekDay, allDays?1:0,
                    visit.cancellable ? 0 : 1, new VisitCancelJobCallback(this));
        }
    }
}
