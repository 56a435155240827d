/*
 * Holds one schedulable day for a booking: its job id, weekday, label, date and list position,
 * plus an active flag and a selection flag that always starts false.
 */
package com.melraro.matic.ui.adapters;

import java.io.Serializable;
import java.util.Date;

public class BookingItem implements Serializable {

	public String jobId, weekDay;
	public String dayLabel;
	public boolean active;
	boolean selected;
	public Date date;
	public int position;
	final BookingsAdapter adapter;

	public BookingItem(BookingsAdapter adapter, String jobId, String weekDay, String dayLabel, boolean active, Date date, int position) {
		this.adapter = adapter;
		this.selected = false;
		this.jobId = jobId;
		this.weekDay = weekDay;
		this.active = active;
		this.dayLabel = dayLabel;
		this.date = date;
		this.position = position;
	}
	
	/**
	 * The only setter for selected, which is package-private, so code outside this package can
	 * change it only here.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
