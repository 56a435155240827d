/*
 * Shows each Booking as a list row with its address and one nested row per upcoming visit. getView
 * reuses or inflates the row, sets the address, empties the visit container and calls addVisitDay
 * for each visit. addVisitDay inflates a visit row, formats its weekday and hours, stores a
 * VisitDay in the row's tag, and wires the cancel, call and row clicks back to BookingsActivity.
 * The editMode flag, read by both methods, decides whether cancel icons show.
 */
package com.melraro.matic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.ui.activities.BookingsActivity;
import com.melraro.matic.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ListView adapter that keeps each row's ViewHolder in the row view's tag and rebuilds the visit
 * rows on every getView.
 */
public class BookingsListAdapter extends ArrayAdapter<Booking> {


    /**
     * getView reads rows from this field, while ArrayAdapter counts rows from its own reference to
     * the same list passed to super.
     */
    List<Booking> bookings;
    BookingsActivity activity;
    /**
     * False at first, so cancel icons stay hidden until setEditMode(true) is called and the rows
     * are rebuilt.
     */
    boolean editMode = false;


    /**
     * The context must be a BookingsActivity, or the cast throws ClassCastException.
     */
    public BookingsListAdapter(Context context, int resource, List<Booking> bookings) {
        super(context, resource, bookings);
        this.activity = (BookingsActivity) context;
        this.bookings = bookings;
    }

    /**
     * duration is the visit's own duration, passed in from getView.
     */
    private void addVisitDay(final int position, final Booking booking, ViewHolder holder, final UpcomingVisit visit, int duration) {
        // Inflated with a null parent, so layout_ attributes on the root of view_booking_day2 are
        // not applied when the row is added to daysHolder.
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view_booking_day2, null);
        TextView titleText = (TextView) view.findViewById(R.id.title);
        LinearLayout infoHolder = (LinearLayout) view.findViewById(R.id.infoHolder);

        TextView amountText = (TextView) view.findViewById(R.id.amount);
        TextView inProgressText = (TextView) view.findViewById(R.id.inProgressText);
        ImageView inProgressImage = (ImageView) view.findViewById(R.id.inProgressImage);
        ImageView call = (ImageView) view.findViewById(R.id.call);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancelVisit);

        // Both parsers below assume the form dd-MM-yyyy HH:mm:ss.
        String date = visit.getC_visit_date();
        boolean recurring = visit.getIs_reccuring();

        try {

            org.joda.time.DateTime visitDateTime = org.joda.time.format.DateTimeFormat.forPattern("dd-MM-yyyy HH:mm:ss").parseDateTime(date);
            // "hh a" is a 12-hour clock with an AM/PM marker.
            org.joda.time.format.DateTimeFormatter timeFormat = org.joda.time.format.DateTimeFormat.forPattern("hh a");
            String formatedTime = timeFormat.print(visitDateTime);
            // Example: a visit at 09:00 with duration 3 prints 09 AM - 12 PM; plusHours carries
            // past midnight into the next day's hour.
            String endTime = timeFormat.print(visitDateTime.plusHours(duration));
            String formatedDate = formatedTime + " - " + endTime;

            // The day name and short day are taken from a separate SimpleDateFormat parse of the
            // same string.
            Date visitDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(date);
            // EEEE gives the full weekday name in the device's default locale, for example Monday
            // in English.
            String visitDay = new SimpleDateFormat("EEEE").format(visitDate);


            if (recurring) {
                // Recurring visits get the R.string.every text, a space, then the day name.
                visitDay = activity.getString(R.string.every) + " " + visitDay;
            }

            // Title example: Monday - 09 AM - 12 PM.
            titleText.setText(visitDay + " - " + formatedDate);

            // Locale.ENGLISH keeps the short day name fixed, for example "Mon", whatever the
            // device language.
            String dayShort = new SimpleDateFormat("EEE", Locale.ENGLISH).format(visitDate);

            // The VisitDay carries the booking id, both day names, the recurring flag, the parsed
            // date and the row position, for use by the cancel dialog and the row click.
            VisitDay item = new VisitDay(booking.getId(), dayShort, visitDay, recurring, visitDate, position);
            // Selected marks the visit that is currently being worked on.
            item.setSelected(visit.is_currently_working());
            cancel.setTag(position);
            view.setTag(item);
            // This listener, not the holder, handles taps on the visit's own cancel icon, with
            // position and item captured now.
            cancel.setOnClickListener(new VisitCancelClickListener(this, position, item));
            view.setVisibility(View.VISIBLE);
            // Each visit is appended to the same daysHolder, which getView emptied before the
            // loop.
            holder.daysHolder.addView(view);
            holder.daysHolder.invalidate();
            holder.daysHolder.setVisibility(View.VISIBLE);
            infoHolder.setVisibility(View.VISIBLE);
            view.setOnClickListener(new BookingVisitClickListener(this, item, visit));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A visit in progress cannot be cancelled from here: its cancel icon stays hidden even in
        // edit mode, and the call icon shows instead.
        if ( visit.is_currently_working()) {
            inProgressText.setVisibility(View.VISIBLE);
            inProgressImage.setVisibility(View.VISIBLE);
            call.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the icon's space in the layout, so rows line up whether or not the
            // icon shows.
            cancel.setVisibility(View.INVISIBLE);

            // The call icon shows either way, but it only gets a click listener when getSP_mobile
            // is non-empty.
            if (!TextUtils.isEmpty(visit.getSP_mobile())) {
                call.setOnClickListener(new CallClickListener(this, visit));
            }
        }
        else {
            inProgressText.setVisibility(View.GONE);
            inProgressImage.setVisibility(View.GONE);
            call.setVisibility(View.INVISIBLE);
            // For a visit that is not in progress, edit mode alone decides whether cancel can be
            // tapped.
            if (editMode ) {
                cancel.setVisibility(View.VISIBLE);

            }
            else {
                cancel.setVisibility(View.INVISIBLE);
            }
        }

        // A parsed total of 0 leaves the amount text unchanged.
        if (!TextUtils.isEmpty(visit.getTotal())) {
            // toInt truncates toward zero, so "120.75" becomes 120; text that is not a number
            // gives 0 and is skipped.
            int amount = AppUtils.toInt(visit.getTotal());
            if (amount != 0)
                amountText.setText("" + amount);
        }

    }

        /**
         * Takes effect only when rows are next rebuilt by getView, for example after
         * notifyDataSetChanged.
         */
        public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries its holder in its tag, set when it was first inflated.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        }
        else {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_booking2, parent, false);
            // The holder's constructor injects the views and wires its own cancel click.
            holder = new ViewHolder(this, view);
            view.setTag(holder);
        }

        Booking booking = bookings.get(position);

        holder.title.setText(booking.getC_m_address());
        // The position is tagged again on every bind, because a recycled row may now show a
        // different booking.
        holder.cancel.setTag(position);

        // Without this, visit rows from the view's previous position would pile up.
        holder.daysHolder.removeAllViews();
        // When not editing, the booking-level cancel uses GONE and frees its space, unlike the
        // visit cancel icons, which stay INVISIBLE.
        holder.cancel.setVisibility(editMode ? View.VISIBLE : View.GONE);

        for ( UpcomingVisit visit : booking.getUpcoming_visits()) {
            addVisitDay(position,booking, holder, visit, visit.getDuration());
        }

        return view;
    }


    /**
     * Row holder kept in the row view's tag; it is also the click listener for the booking-level
     * cancel icon.
     */
    class ViewHolder implements View.OnClickListener {


        final BookingsListAdapter adapter;
        @InjectView(R.id.title)
        public TextView title;

        @InjectView(R.id.ico_location)
        public ImageView ico_location;

        @InjectView(R.id.cancel)
        public ImageView cancel;


        @InjectView(R.id.daysHolder)
        public LinearLayout daysHolder;

        public ViewHolder(BookingsListAdapter adapter, View view) {
            this.adapter = adapter;
            // Has to run before setOnClickListener, since cancel is null until ButterKnife injects
            // it.
            ButterKnife.inject(this, view);

            cancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // For the cancel button, the tag is the position set in getView.
            Integer position = (Integer) v.getTag();
            // R.id.cancel opens the dialog for the whole booking with a null item;
            // R.id.cancelVisit takes the VisitDay from the tag of the icon's parent row.
            switch (v.getId()) {
                case R.id.cancel:
                    adapter.activity.showCancelDialog(position, null);
                    break;
                case R.id.cancelVisit:
                    VisitDay item = (VisitDay) ((ViewGroup)v.getParent()).getTag();
                    adapter.activity.showCancelDialog(position, item);
                    break;
            }
        }
    }


}
