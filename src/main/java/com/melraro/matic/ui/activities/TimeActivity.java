/*
 * Drives the time-picking step of a booking wizard, where slot index 0 stands for 8:00. onResume
 * asks the web API for the week's available hours, and updateAvailability turns the JSON in
 * availabilityJson into per-day slot flags (availability), ascending hour lists (availableHours)
 * and day flags (dayEnabled). Three wheel pickers show day, hour and AM/PM through adapters built
 * on this activity, and addTime and addTimeSlot record each pick as a SelectedDay plus a row view
 * kept in dayViews by day index. Bookings already on the address fill unavailableDays, which
 * updateAvailability reads, so they must be shown first. The next button either reloads hours or,
 * when isNextStepReady is true, stores the picks on the job and opens OrderConfirmationActivity,
 * sending users without a session token to registration first.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelVerticalView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.SelectedDay;
import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.ui.views.CostAndNextButtonViewHolder;
import com.melraro.matic.util.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class TimeActivity extends WizardActivity {

	@InjectView(R.id.wheel_day_picker)
	WheelVerticalView mDayWheelPicker;
	@InjectView(R.id.wheel_hour_picker) WheelVerticalView mHourWheelPicker;
	@InjectView(R.id.wheel_ampm_picker) WheelVerticalView mAMPMWheelPicker;
	@InjectView(R.id.textview_no_time_added) TextView mNoTimeAddedTextView;

	@InjectView(R.id.recurringDaysHolder) LinearLayout mRecurringDaysHolder;
	@InjectView(R.id.otherJobsTimesBigHolder) LinearLayout mOtherJobsTimesBigHolder;
	@InjectView(R.id.otherJobsTimesHolder) LinearLayout mOtherJobsTimesHolder;
	int selectedDayRow;
	int selectedHourRow;
	int selectedAmPmRow;
	/**
	 * Server response keyed by the yyyy-MM-dd strings in weekDates; each value is either the
	 * string "avail" for a whole open day or an object with entries "h8" through "h17".
	 */
	com.google.gson.JsonObject availabilityJson;

    String[] timeLabels;
	String[] weekDayNamesShort;
	String[] weekDayNames;
	/**
	 * Seven yyyy-MM-dd strings; index 0 is treated as today by updateAvailability and by the week
	 * rotation in prefillFromJobSchedule.
	 */
	String[] weekDates;

	int scrollOffset = 0;
	
    /** contains booleans indicating the availability of time slots during the week
     * raw feed from server
     * */
	List<boolean[]> availability = new ArrayList<boolean[]>();


	/**
	 * Row view of each selected day, indexed by day position, so removeDaySelection can take it
	 * out of mRecurringDaysHolder; null while that day has no selection.
	 */
	ViewGroup[] dayViews = new ViewGroup[7];

	//list of days selected by the user
	List<SelectedDay> selectedDays = new ArrayList<SelectedDay>();

    /** list of available hour slots for each week day
     * processed and cleaned availability data
     * key is Int day in a week
     * value is a list of available hour slots for this day
     * */

    List<List<Integer>> availableHours = new ArrayList<List<Integer>>();

	//job duration in hours
	private int jobDuration = 0;

	//whether each week day can still be picked
	boolean[] dayEnabled = new boolean[7];

	//whether the job is recurring (weekly/bi-weekly)
	boolean isRecurring = false;

	//guards addTimeSlot against reentry
	boolean isAddingTime = false;

	boolean isBusy = false;

	//controls what the next button does
	boolean isNextStepReady = false;

	//set when a new intent arrives
	boolean hasNewIntent = false;

	//days taken by the visits of the address's other bookings
	List<Integer> unavailableDays = new ArrayList<Integer>();

	/**
	 * Rebuilt from the nextHolder view by applyJobDefaults and validateSelectedDays, bound to the
	 * existing job or to the current job respectively.
	 */
	CostAndNextButtonViewHolder costViewHolder;

	/**
	 * Must run after updateAvailability, because the hour and AM/PM adapters start from the first
	 * enabled day and that day's first open hour.
	 */
	final void setupWheels() {
		WeekdayAdapter dayAdapter = new WeekdayAdapter(this);

		mDayWheelPicker.setViewAdapter(dayAdapter);

		HourAdapter hourAdapter = new HourAdapter(this, findFirstEnabledDay());
		mHourWheelPicker.setViewAdapter(hourAdapter);

		AmPmAdapter amPmAdapter = new AmPmAdapter(this, getFirstAvailableHour(findFirstEnabledDay()));
		mAMPMWheelPicker.setViewAdapter(amPmAdapter);

		mDayWheelPicker.addChangingListener(new DayWheelChangedListener(this));
		mHourWheelPicker.addChangingListener(new HourWheelChangedListener(this));
		mAMPMWheelPicker.addChangingListener(new AmPmWheelChangedListener(this));
	}

	/**
	 * Returns the lowest index whose dayEnabled flag is true, or 0 when none is, so a caller can't
	 * tell an enabled day 0 from no enabled day.
	 */
	private int findFirstEnabledDay() {
		int position = 0;

		for(int i=0; i< dayEnabled.length; i++) {
			if(dayEnabled[i]) {
				position = i;
				break;
			}
		}

		return position;
	}

    /**
     * One listener shared by the delete icon of every selected-day row; addTimeSlot tags each icon
     * with its SelectedDay.
     */
    View.OnClickListener deleteClickListener = new DayClickListener(this);

	/** requests the available hours for the current job and address
     * */
	private void loadAvailableHours() {


		// Does nothing when either the job or the address is missing, so no progress dialog is
		// shown in that case.
		if (!(getApp().getJob() == null || getApp().getAddress() == null)) {

			// c_duration must be a decimal integer string; Integer.valueOf throws
			// NumberFormatException for anything else.
			jobDuration = Integer.valueOf(getApp().getJob().getC_duration());

			String date = DateUtils.getTodayDate();
			String region = getApp().getAddress().getC_m_region_sector();
			String service = getApp().getService().getNameId();
			String durationStr = jobDuration + "";
			String addressNameId = "";
			String addressMode = "";
			String lat = "";
			String lon = "";
			// Signed-in users send the saved address id with mode "new"; other users send the map
			// coordinates and leave the id and mode empty.
			if (getApp().hasSessionToken()) {
				addressNameId = getApp().getAddress().getId();
				addressMode = "new";
			}else{
				lat = getApp().getAddress().getC_map_lat();
				lon = getApp().getAddress().getC_map_lon();
			}

			showProgress(R.string.please_wait, R.string.loading_available_hours);

			getWebApi().getAvailableHours(date, region, service, durationStr, addressNameId, addressMode, lat, lon, new HoursCallback(this));
		}
	}
	
	/** takes the jsonObject availability and constructs boolean array for each day
	 * 
	 * */

	final void updateAvailability() {
		//collect all available hours in all days
		for (int i = 0; i < 7; i++) {
			if (availabilityJson.has(weekDates[i])) {
				boolean[] slots = new boolean[10];
				for (int j = 0; j < 10; j++) {
					slots[i] = false;
				}
				com.google.gson.JsonElement jsonObject = availabilityJson.get(weekDates[i]);
				if (jsonObject != null) {
					if (jsonObject.isJsonPrimitive()) {
						if(jsonObject.getAsJsonPrimitive().isString()){
							String avail = jsonObject.getAsString();
							if(!TextUtils.isEmpty(avail)) {
								// A whole-day "avail" opens every start slot that leaves room for
								// the job before the 10-slot day ends: with jobDuration 3, slots 0
								// to 7 open (3 <= 10 - 7), while slots 8 and 9 stay closed.
								if(avail.equals("avail")) {
									for (int j = 0; j < 10; j++) {
										if ( jobDuration <= (10 - j)) {
											slots[j] = true;
										}
									}
								}
							}
						}
					} else if(jsonObject.isJsonObject()){
						com.google.gson.JsonObject day = jsonObject.getAsJsonObject();
						if(day == null){
							continue;
						}
						// Per-hour form: slot j reads the key "h" + (j + 8), so slot 0 is "h8" and
						// slot 9 is "h17"; a missing or non-"avail" value leaves the slot closed.
						for (int j = 0; j < 10; j++) {
							com.google.gson.JsonElement hourAvailability = day.get("h" + (j+8));
							if(hourAvailability == null){
								slots[j] = false;
							}else{
								String avail = hourAvailability.getAsString();
								if(!TextUtils.isEmpty(avail)) {
									if(avail.equals("avail")) {
										slots[j] = true;
									}
								}
							}
						}
					}

					availability.add(slots);
				}
			}
		}

		// Rebuilds the hour lists and day flags from scratch: a day is enabled when it has at
		// least one open slot and is not in unavailableDays, and its list holds the open slot
		// indexes in ascending order.
		availableHours = new ArrayList<List<Integer>>();
		dayEnabled = new boolean[7];
		for (int i = 0; i < 7; i++) {
			List<Integer> hours = new ArrayList<Integer>();
			boolean[] slots = availability.get(i);

			if(unavailableDays.contains(i)){
				dayEnabled[i] = false;
			}else{
				for (int j = 0; j < slots.length; j++) {
					if (slots[j]) {
						dayEnabled[i] = true;
						hours.add(j);
					}
				}
			}
			availableHours.add(hours);
			}

		// Slot numbers count from 8:00, so at 10:30 currentHour is 2 and slots 0..2 of day 0 are
		// closed, in the hour lists too; a today left with no open slot is not offered.
		int currentHour = DateUtils.getCurrentHour() - 8; //compensate for 8 am start

		for(int j=0; j< 10; j++){
			if(currentHour >= j) {
				availability.get(0)[j] = false;
				availableHours.get(0).remove(Integer.valueOf(j));
			}
		}
		if (availableHours.get(0).isEmpty()) dayEnabled[0] = false;

		//days that already have a selected time can't be picked again
		if (getApp().getJob() != null && getApp().getJob().getSelectedDays() != null) {
			for (SelectedDay day : getApp().getJob().getSelectedDays()) {
				dayEnabled[day.selectedDayPosition] = false;
			}
		}
		//check if there are any available days in the week
		boolean availableDayExists = false;
		for (int i = 0; i < dayEnabled.length; i++) {
			if (dayEnabled[i]) {
				availableDayExists = true;
				break;
			}
		}

		// With no day left to pick, an error dialog is shown carrying an ActivityFinishListener
		// built on this activity.
		if(!availableDayExists){
			showMessageDialog(R.string.error, R.string.no_available_times_message, new ActivityFinishListener(this));
		}
	}

	final void refreshOtherJobs(){
		if(getApp().getService().getId().equals("5")){
			Address address = getApp().getAddress();
			if(address != null && address.getJobs() != null && address.getJobs().size() > 0){
				for(Booking booking : address.getJobs()){
					if(!TextUtils.isEmpty(booking.getC_m_service_type()) &&
							booking.getC_m_service_type().equals("Cleaning_1")){
						break;
					}
				}
			}
		}
		Address address = getApp().getAddress();
		Booking mJob;
		if(address != null && address.getJobs() != null && address.getJobs().size() > 0){
			mJob = address.getJobs().get(0);
		}
		// Clears the rows from any earlier call, then adds one row per upcoming visit of every
		// booking on the address; each row also fills unavailableDays, which is why this must run
		// before updateAvailability.
		mOtherJobsTimesHolder.removeAllViews();
		if(address != null && address.getJobs() != null && address.getJobs().size() > 0) {
			mOtherJobsTimesBigHolder.setVisibility(View.VISIBLE);
			for (Booking booking : address.getJobs()) {
				showBookingVisits(booking);
			}
		}else {
			mOtherJobsTimesBigHolder.setVisibility(View.GONE);
		}
	}
	
	/** prefills the schedule from the existing job when it has the current address and service
	 * and the current job is not longer than it
	 * */
	final void applyJobDefaults() {
		if(getApp().getExistingJob() != null) {
			Job job = getApp().getExistingJob();
			Job currentJob = getApp().getJob();

			// isRecurring follows the existing job here; validateSelectedDays sets it again from
			// the current job.
			isRecurring = !(job.getHowOften() == Job.HowOften.ONCE);
			costViewHolder = new CostAndNextButtonViewHolder(findViewById(R.id.nextHolder));
			costViewHolder.bind(getApp().getExistingJob(), getApp().getServiceByType(getApp().getExistingJob().getC_m_service_type()));

			boolean applyDefaults = true;

			// Both durations are parsed as integers: a 4-hour current job against a 3-hour
			// existing job skips the prefill, while 3 against 4 keeps it.
			if(Integer.valueOf(currentJob.getC_duration()) > Integer.valueOf(job.getC_duration())){
				applyDefaults = false;
			}

			// The existing job's address must equal the current address's name id, and its service
			// type must equal the current service's name id.
			if(job.getC_m_address() == null ||getApp().getAddress() == null || getApp().getAddress().getNameId() == null || !job.getC_m_address().equals(getApp().getAddress().getNameId())){
				applyDefaults = false;
			}

			if(getApp().getService() == null || !getApp().getService().getNameId().equals(job.getC_m_service_type())){
				applyDefaults = false;
			}

			if(applyDefaults){
				prefillFromJobSchedule(job);
			}
		}
	}
	
	/**
	 * Redraws all three wheels so their adapters pick up changed dayEnabled and availability data,
	 * and shows the empty-state text only while no day is selected.
	 */
	final void refreshPickers(){
		mDayWheelPicker.invalidateItemsLayout(true);
		mHourWheelPicker.invalidateItemsLayout(true);
		mAMPMWheelPicker.invalidateItemsLayout(true);

		mNoTimeAddedTextView.setVisibility(selectedDays.size() == 0 ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Each string is parsed as midnight of that date in the default time zone; a malformed string
	 * makes DateTime.parse throw rather than return null.
	 */
	final List<DateTime> getWeekDates(){
		List<DateTime> result = new ArrayList<DateTime>();

		for(int i=0; i< weekDates.length; i++){
			String date = weekDates[i];
			DateTime moment = DateTime.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd"));
			if(moment != null) {
				result.add(moment);
			}
		}
			return result;
		}


	/**
	 * Checks the job's stored selections against availableHours, so it must run after
	 * updateAvailability. It loops over a copy of the job's list, and each selection whose hour
	 * index is not open on its day goes through removeDaySelection, which works on the activity's
	 * own selectedDays and row views. One error dialog follows if any selection was dropped.
	 */
	final void validateSelectedDays() {
		if (getApp().getJob() != null) {
			isRecurring = !(getApp().getJob().getHowOften() == Job.HowOften.ONCE);

			boolean selectionValidated = true;

			if (getApp().getJob().getHowOften() == Job.HowOften.ONCE) {
			}

			costViewHolder = new CostAndNextButtonViewHolder(findViewById(R.id.nextHolder));

			costViewHolder.bind(getApp().getJob(), getApp().getService());

			List<SelectedDay> selectedDays = new ArrayList<SelectedDay>();
			selectedDays = getApp().getJob().getSelectedDays();
			selectedDays = selectedDays != null ? new ArrayList<SelectedDay>(selectedDays) : null;

			if (!(selectedDays == null || selectedDays.size() == 0)) {
				SelectedDay day;

				//drop the selected days whose hour is no longer available
				for (Iterator<SelectedDay> i = selectedDays.iterator(); i.hasNext(); ) {
					day = i.next();
					List<Integer> dayHours = availableHours.get(day.selectedDayPosition);
					if (!dayHours.contains(day.selectedHourPosition)) {
						removeDaySelection(day.selectedDayPosition, true);
						selectionValidated = false;
					}
				}

				if (!selectionValidated) {
					try {
						// The dialog call is wrapped so that a failure to show it is only logged
						// and does not stop the screen.
						showMessageDialog(R.string.error, R.string.time_not_available);
					} catch (Exception e) {
						Log.e(e.getClass().getSimpleName(), e.getMessage(), e);

					}
				}
			}
		}
	}
	
	private void addTime() {

		// hour is the slot index used by availability, hourValue is the clock hour on the 12-hour
		// face, and ampm is the half-day value applied through halfdayOfDay.
		int hour = ((HourAdapter)mHourWheelPicker.getViewAdapter()).getHourIndex(mHourWheelPicker.getCurrentItem());
		int day = ((WeekdayAdapter)mDayWheelPicker.getViewAdapter()).getDayIndex(mDayWheelPicker.getCurrentItem());
		int hourValue = ((HourAdapter)mHourWheelPicker.getViewAdapter()).getHourValue(mHourWheelPicker.getCurrentItem());
		int ampm = ((AmPmAdapter)mAMPMWheelPicker.getViewAdapter()).getAmPmIndex(mAMPMWheelPicker.getCurrentItem());

		// A negative day or hour index rejects the pick with a message instead of adding a slot.
		if(day < 0 || hour < 0) {
			showMessage(R.string.time_not_available);
			return;
		}

		WeekdayAdapter adapter = (WeekdayAdapter)mDayWheelPicker.getViewAdapter();
		// withHourOfDay and then halfdayOfDay: for hourValue 2 and ampm 1, the day's time becomes
		// 14:00.
		DateTime moment = adapter.getDayModel(mDayWheelPicker.getCurrentItem()).withHourOfDay(hourValue).withField(DateTimeFieldType.halfdayOfDay(), ampm);

		addTimeSlot(hour, day, moment);
	}
	
	/**
	 * Assigns the address to the customer's name id before sending it; an AddressCallback built on
	 * this activity receives the result.
	 */
	private void createAddress(){
		
		showProgress(R.string.please_wait, R.string.creating_address);
		
		Address address = getApp().getAddress();
		address.setAssignedTo(getApp().getCustomer().getNameId());
		
		getWebApi().createAddress(address, new AddressCallback(this));		
	}
	
	/**
	 * Needs both a job and an address; writes the chosen days and the address name id onto the
	 * current job before the confirmation screen opens.
	 */
	final void applySelectedDays(){
		getApp().getJob().setSelectedDays(selectedDays);
		getApp().getJob().setC_m_address(getApp().getAddress().getNameId());
	}
	
	final void proceedAfterSelection(){
		
		showProgress(R.string.please_wait, R.string.please_wait);
		
		if(getApp().getExistingJob() != null && getApp().getExistingJob().isHistory()){

			// The confirmation screen is started with request code 39536; onActivityResult here
			// handles only 39531 and passes every other code to the superclass.
			launchForResult(OrderConfirmationActivity.class, 39536);
		}else{
			launchForResult(OrderConfirmationActivity.class, 39536);
		}
	}
	
	
	/**
	 * Visit dates use the pattern dd-MM-yyyy HH:mm:ss. Visits without a date are skipped, and each
	 * parsed visit adds a row and marks its weekday unavailable through addRecurringDayView.
	 */
	private void showBookingVisits(Booking booking){
		List<UpcomingVisit> visits = booking.getUpcoming_visits();
		if(!(visits == null || visits.size() == 0)) {
			Date selectedDate = new Date();
			for(int i=0; i< visits.size(); i++){
				UpcomingVisit visit = visits.get(i);
				if(!TextUtils.isEmpty(visit.getC_visit_date())){
					DateTime momentDate = DateTime.parse(visit.getC_visit_date(), DateTimeFormat.forPattern("dd-MM-yyyy HH:mm:ss"));
					addRecurringDayView(visit.getIs_reccuring(), momentDate);
				}
			}
		}
	}

	/**
	 * Compares the visit's full weekday name (pattern EEEE, default locale) with each entry of
	 * weekDayNamesShort and records the index of every equal entry.
	 */
	private void addUnavailableDay(DateTime moment) {
		String day = moment.toString("EEEE");
		for(int i=0; i< weekDayNamesShort.length; i++){
			if(weekDayNamesShort[i].equals(day)) {
				unavailableDays.add(i);
			}
		}
	}
	
	/**
	 * The tag holds the bare day name. A recurring row reads as the every string, a space and the
	 * name; a one-off row reads as the the string followed directly by the name, with no space
	 * added here.
	 */
	private void setDayLabel(boolean recurring, TextView textView){
		String label = (String)(textView.getTag());
		String labelWithFrequency;

		if(recurring){
			labelWithFrequency = getString(R.string.every) + " " + label;
		}else{
			labelWithFrequency = getString(R.string.the) + label;
		}
	
		
		textView.setText(labelWithFrequency);
	}
	
	private void addRecurringDayView(boolean recurring,
			DateTime moment) {

		// Skips all work on a destroyed activity, so no day is marked and no view is inflated or
		// added then.
		if(isDestroyed()){
			return;
		}

		String dayLabel = moment.toString("EEEE");
		String hourLabel = moment.toString("hh aa");

		addUnavailableDay(moment);

		ViewGroup parent = (ViewGroup)LayoutInflater.from(this).
                inflate(R.layout.view_recurring_day, null);

		TextView daytextView = (TextView)parent.findViewById(R.id.selectedDay);
		TextView hourtextView = (TextView)parent.findViewById(R.id.selectedHour);
		View image = parent.findViewById(R.id.delete);
		// The delete icon is hidden because these rows show bookings the address already has, not
		// picks made on this screen.
		image.setVisibility(View.GONE);
		daytextView.setTag(dayLabel);
		setDayLabel(recurring, daytextView);

		hourtextView.setText(hourLabel);
		
		mOtherJobsTimesHolder.addView(parent);
		mOtherJobsTimesBigHolder.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Accepts a start no earlier than getHourDate(8, false) whose end, the start plus the job's
	 * duration in hours, is no later than getHourDate(6, true); for hour 12 the am flag is flipped
	 * before the start date is built.
	 */
	boolean isSlotValid(int hour, boolean am){
		if(hour == 12){
			am = !am;
		}
		Date startDate = DateUtils.getHourDate(8, false);
		Date endDate = DateUtils.getHourDate(6, true);
		
		Date selectedStartDate = DateUtils.getHourDate(hour, am);
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTimeInMillis(selectedStartDate.getTime());
		calendar.add(Calendar.HOUR, Integer.parseInt(getApp().getJob().getC_duration()));
		Date selectedEndDate = new Date(calendar.getTimeInMillis());
		
		if( (selectedStartDate.after(startDate) || selectedStartDate.equals(startDate)) && (selectedEndDate.before(endDate) || selectedEndDate.equals(endDate)) ){
			return true;
		}		
		
		return false;
	}
	
	/**
	 * Removes the first selection whose day position matches, then re-enables that day, drops its
	 * row view from the holder, clears its dayViews entry and redraws the pickers.
	 */
	final void removeDaySelection(int dayOfWeek, boolean immediate){
		if(!(selectedDays == null || selectedDays.size() == 0)){
			int index = -1;
			SelectedDay deletedDay = null;
			for(SelectedDay day : selectedDays){
				if(day.selectedDayPosition == dayOfWeek){
					deletedDay = day;
					break;
				}
				index++;
			}
			
			selectedDays.remove(deletedDay);			
			
			dayEnabled[dayOfWeek] = true;
			
			ViewGroup group = dayViews[dayOfWeek];
			mRecurringDaysHolder.removeView(group);
			
			dayViews[dayOfWeek] = null;

			refreshPickers();
		}
	}
	
	
	/**
	 * Each of the seven per-weekday times, Monday first, becomes a slot index (clock hour minus
	 * 8), or -1 when empty: 13:00 on Tuesday gives days[1] = 5. After the week is rotated to start
	 * today, each non-negative slot is forced open, added to that day's sorted hour list, its day
	 * is enabled, and it is added through addTimeSlot at hour slot + 8 of weekDates[i].
	 */
	private void prefillFromJobSchedule(Job existingJob) {
		String monTime = existingJob.getC_mon_time(); // dd-MM-yyyy HH:mm:ss
		String tueTime = existingJob.getC_tue_time();
		String wedTime = existingJob.getC_wed_time();
		String thuTime = existingJob.getC_thu_time();
		String friTime = existingJob.getC_fri_time();
		String satTime = existingJob.getC_sat_time();
		String sunTime = existingJob.getC_sun_time();
		// Joda numbers the days from 1 (Monday) to 7 (Sunday), so after the subtraction below
		// today is 0 to 6 in the same Monday-first order as days.
		int today = new DateTime().getDayOfWeek();

		int[] days = new int[7];

		Date date = new Date();
		DateTime dayDate = new DateTime();
		
		try {
		if (!TextUtils.isEmpty(monTime)) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			date = sdf.parse(monTime);
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(date);
			days[0] = calendar.get(Calendar.HOUR_OF_DAY) - 8; //- 8 means 8:00 is the beginning
		}else{
			days[0] = -1;
			}
		if (!TextUtils.isEmpty(tueTime)) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			date = sdf.parse(tueTime);
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(date);
			days[1] = calendar.get(Calendar.HOUR_OF_DAY) - 8;
		}else{
			days[1] = -1;
			}
		if (!TextUtils.isEmpty(wedTime)) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			date = sdf.parse(wedTime);
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(date);
			days[2] = calendar.get(Calendar.HOUR_OF_DAY) - 8;
		}else{
			days[2] = -1;
			}
		if (!TextUtils.isEmpty(thuTime)) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			date = sdf.parse(thuTime);
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(date);
			days[3] = calendar.get(Calendar.HOUR_OF_DAY) - 8;
		}else{
			days[3] = -1;
			}
		if (!TextUtils.isEmpty(friTime)) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            date = sdf.parse(friTime);
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(date);
			days[4] = calendar.get(Calendar.HOUR_OF_DAY) - 8;
		}else{
			days[4] = -1;
			}
		if (!TextUtils.isEmpty(satTime)) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			date = sdf.parse(satTime);
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(date);
			days[5] = calendar.get(Calendar.HOUR_OF_DAY) - 8;
		}else{
			days[5] = -1;
			}
		if (!TextUtils.isEmpty(sunTime)) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            date = sdf.parse(sunTime);
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(date);
			days[6] = calendar.get(Calendar.HOUR_OF_DAY) - 8;
		}else{
			days[6] = -1;
			}

		today = today - 1; //subtract because monday is index 0

		//rotate the week so that index 0 is today
		int[] rotatedDays = new int[7];

		// Sets rotatedDays[i] = days[(today + i) % 7]. If today is index 2, rotatedDays[0] is
		// Wednesday and rotatedDays[5] is Monday.
		for (int i = 0; i < 7; i++) {
			rotatedDays[i] = days[today];
			if (today + 1 >= 7) {
				today = 0;
				continue;
			}
			today++;
		}

		for (int i = 0; i < 7; i++) {
			if (rotatedDays[i] >= 0) {
				int hour = rotatedDays[i];

				// Writes into availability and availableHours, so it must run after
				// updateAvailability; a stored hour outside 8:00 to 17:00 gives an index outside 0
				// to 9 and throws ArrayIndexOutOfBoundsException.
				availability.get(i)[hour] = true;

				if(!availableHours.get(i).contains(hour)){
					availableHours.get(i).add(hour);
					Collections.sort(availableHours.get(i));
				}

				dayEnabled[i] = true;

				addTimeSlot(hour, i, DateTime.parse(weekDates[i], DateTimeFormat.forPattern("yyyy-MM-dd")).withHourOfDay(hour + 8));
			}
		}

		}catch (ParseException ex) {
			ex.printStackTrace();
		}
			
	}
	
	
	/**
	 * Returns the 12-hour face of the day's first open slot, or 8 when none is open: slot 5 gives
	 * 13 and then 1, while slot 4 gives 12, which is kept.
	 */
	final int getFirstAvailableHour(int dayIndex){
		boolean[] hours = availability.get(dayIndex);
		
		int result = 8; //default time
		
		for(int i=0; i< hours.length; i++){
			if(hours[i]){
				result = 8 + i;
				break;
			}			
		}
		
		if(result > 12){
			result %= 12;
		}
		
		return result;
	}
	
	
	/**
	 * Labels every slot, open or not, on a 12-hour face: slots 0 to 9 give 8, 9, 10, 11, 12, 1, 2,
	 * 3, 4, 5.
	 */
	final List<String> getHourLabels(int dayIndex){
		List<String> result = new ArrayList<String>();
		boolean[] hours = availability.get(dayIndex);
		
		for(int i=0; i< hours.length; i++){
			int number = 8 + i;
			
			if(number >= 13 && number <= 23){
				number %= 12;
			}
			
			result.add(String.valueOf(number));
		}
		
		return result;
	}
	
	
	public void addTimeSlot(int hour, int day, DateTime moment){
		// A nested call returns at once while a slot is being added.
		if(isAddingTime){
			return;
		}

		isAddingTime = true;
		
		// An earlier selection for the same day is replaced; removeDaySelection re-enables the
		// day, so it is disabled again right after.
		for(SelectedDay selectedDay : selectedDays){
			if(selectedDay.selectedDayPosition == day){
				removeDaySelection(day, false);
				break;
			}
		}

		dayEnabled[day] = false;

		ViewGroup parent = (ViewGroup)LayoutInflater.from(this).
                inflate(R.layout.view_recurring_day, null);
		TextView daytextView = (TextView)parent.findViewById(R.id.selectedDay);
		TextView hourtextView = (TextView)parent.findViewById(R.id.selectedHour);
		ImageView image = (ImageView) parent.findViewById(R.id.delete);
		image.setOnClickListener(deleteClickListener);

		daytextView.setTag(DateUtils.getWeekDayName(this, day));

		// The row shows the start and the start plus the job's duration: a 3-hour job at 10:00
		// reads 10 AM - 01 PM, followed by the weekly or bi-weekly label for repeating jobs.
		int jobDuration = Integer.valueOf(getApp().getJob().getC_duration());
		Job.HowOften frequency = getApp().getJob().getHowOften();

		DateTime startMoment = moment;
		DateTime endMoment = startMoment.plusHours(jobDuration);
		String frequencyLabel = "";

		if(frequency != Job.HowOften.ONCE){
			frequencyLabel = getString(frequency == Job.HowOften.EVERY_WEEK? R.string.every_week : R.string.every_2_weeks);
		}
		// One-off jobs show weekday, month and day of month; repeating jobs show only the weekday.
		String dayLabel = frequency == Job.HowOften.ONCE ? moment.toString("EEE MMM dd") : moment.toString("EEE");
		daytextView.setText(dayLabel);
		hourtextView.setText(startMoment.toString("hh aa") + " - " + endMoment.toString("hh aa") + " " + frequencyLabel);
		
		dayViews[day] = parent;
		mRecurringDaysHolder.addView(parent);
		
		selectedDays.add(new SelectedDay(hour, day, moment));
		// The delete icon is tagged with the SelectedDay object that was just appended.
		image.setTag(selectedDays.get(selectedDays.size() - 1));
		
		refreshPickers();
		
		isAddingTime = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 39531 is the request code used for the registration screen from the next button; when it
		// returns OK the address is created on the server.
		if(requestCode == 39531 && resultCode == RESULT_OK){
			createAddress();
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentWithState(R.layout.activity_time_2, false);
		// Injection must follow the layout, since every later method reads the injected view
		// fields.
		ButterKnife.inject(this);

		timeLabels = DateUtils.getWeekDayNames(this);
		weekDayNamesShort = DateUtils.getWeekDayLabels(this);
		weekDayNames = getResources().getStringArray(R.array.week_days);
		weekDates = DateUtils.getWeekDates();

		highlightProgress(4);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent i){
		// Only records that a new intent arrived; the activity's current intent is left as it is.
		hasNewIntent = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume while a job exists, so returning to this screen requests the hours
		// again.
		if (getApp().getJob() != null) {
			jobDuration = Integer.valueOf(getApp().getJob().getC_duration());
			loadAvailableHours();
		}
	}

    @OnClick({R.id.next, R.id.button_add_time})
    public void viewClicked(View view) {
        switch (view.getId()) {
			case R.id.next:
				// Until isNextStepReady is true, next only repeats the availability request.
				if(!isNextStepReady) {
					loadAvailableHours();
				}else {
					List<SelectedDay> selectedDays = this.selectedDays;

					if (selectedDays == null || selectedDays.size() <= 0) {
						showMessageDialog(R.string.error, R.string.select_time);
						return;
					}
					
					com.localytics.android.Localytics.tagEvent("Times Selected");

					// Signed-in users go straight on; others register first and continue in
					// onActivityResult with request code 39531.
					if (getApp().hasSessionToken()) {
						applySelectedDays();

						proceedAfterSelection();
						// Closes the progress dialog that proceedAfterSelection opened just before
						// it launched the confirmation screen.
						dismissProgress();
					} else {
						startActivityWithRequestCode(RegisterActivity.class, 39531);
					}
				}
				break;
			case R.id.button_add_time:
				addTime();
				break;
        }
    }
}
