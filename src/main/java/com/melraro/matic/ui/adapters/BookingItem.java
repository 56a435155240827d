package com.melraro.matic.ui.adapters;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable row data. selected starts false and changes only through setSelected; the other
 * fields are public.
 */
public class BookingItem implements Serializable {

	public String title, subtitle;
	public String phone;
	public boolean active;
	boolean selected;
	public Date date;
	public int count;
	final BookingsAdapter adapter;

	public BookingItem(BookingsAdapter adapter, String title, String subtitle, String phone, boolean active, Date date, int count) {
		this.adapter = adapter;
		this.selected = false;
		this.title = title;
		this.subtitle = subtitle;
		this.active = active;
		this.phone = phone;
		this.date = date;
		this.count = count;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
