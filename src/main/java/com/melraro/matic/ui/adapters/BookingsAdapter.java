/*
 * Shows bookings in a RecyclerView, each row with the service title, duration, price and one
 * inflated sub-row per upcoming visit. bindHolder clears and refills the visit container through
 * addVisitDay, and editMode decides which buttons appear. Clicking a visit sub-row opens
 * OrderConfirmationActivity for its booking, while the ViewHolder handles the booking and visit
 * cancel buttons, each identified by a position tag.
 */
package com.melraro.matic.ui.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.ui.activities.BookingsActivity;
import com.melraro.matic.ui.activities.OrderConfirmationActivity;
import com.melraro.matic.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BookingsAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    /**
     * Indexed by adapter position; onClick looks up a booking by the position stored at bind time.
     */
    List<Booking> bookings;
    BookingsActivity activity;
    /**
     * Read only when rows are bound, so a change shows up only after the rows are rebound.
     */
    boolean editMode;
    /**
     * Builds one visit sub-row and appends it to holder.daysHolder. If the visit date does not
     * parse as dd-MM-yyyy HH:mm:ss, the stack trace is printed and the sub-row is never attached,
     * though the visibility settings below still run on it.
     */
    private void addVisitDay(int position, Booking booking, ViewHolder holder, UpcomingVisit visit) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view_booking_day, null);
        TextView dayText = (TextView) view.findViewById(R.id.day);
        TextView timeText = (TextView) view.findViewById(R.id.time);
        TextView inProgressText = (TextView) view.findViewById(R.id.inProgressText);
        ImageView inProgressImage = (ImageView) view.findViewById(R.id.inProgressImage);
        ImageView call = (ImageView) view.findViewById(R.id.call);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancelVisit);

        String date = visit.getC_visit_date();
        boolean recurring = visit.getIs_reccuring();

        try {
            Date visitDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(date);
            String visitDay = new SimpleDateFormat("EEEE").format(visitDate);
            // Example: a visit time of 14:30:00 is displayed as 02:30 PM after the day and month,
            // in an English default locale.
            String formatedDate = new SimpleDateFormat("dd-MM hh:mm a").format(visitDate);

            if (recurring) {
                // A recurring visit on a Monday reads as the "every" string followed by Monday.
                visitDay = activity.getString(R.string.every) + " " + visitDay;
            }

            dayText.setText(visitDay);

            timeText.setText(formatedDate);

            // Locale.ENGLISH keeps the short day name the same whatever the device language,
            // unlike visitDay above.
            String dayShort = new SimpleDateFormat("EEE", Locale.ENGLISH).format(visitDate);

            // The item keeps the booking position, so onClick can find the booking, and the parsed
            // date, so it can reformat it.
            BookingItem item = new BookingItem(this, booking.getId(), dayShort, visitDay, recurring, visitDate, position);
            item.setSelected(visit.is_currently_working());
            // The tag is the booking position, not a visit index, and the ViewHolder reads it as
            // an Integer.
            cancel.setTag(position);
            view.setTag(item);
            cancel.setOnClickListener(holder);
            holder.daysHolder.addView(view);
            view.setOnClickListener(this);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A visit in progress shows the progress marks and a call button but no cancel icon. The
        // call button gets a listener only when the provider's mobile number is non-empty.
        if ( visit.is_currently_working()) {
            inProgressText.setVisibility(View.VISIBLE);
            inProgressImage.setVisibility(View.VISIBLE);
            call.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(visit.getSP_mobile())) {
                call.setOnClickListener(new UpcomingVisitPhoneListener(this, visit));
            }
        }
        else {
            inProgressText.setVisibility(View.GONE);
            inProgressImage.setVisibility(View.GONE);
            call.setVisibility(View.GONE);
            // A visit that is not in progress shows its cancel icon only in edit mode.
            if (editMode ) {
                cancel.setVisibility(View.VISIBLE);

            }
            else {
                cancel.setVisibility(View.GONE);
            }
        }



    }

    @Override
    public void onClick(View view) {

        BookingItem item = (BookingItem) view.getTag();
        // Uses the same display format as the sub-row's time text and is passed on as the date
        // extra along with the booking.
        String formatedDate = new SimpleDateFormat("dd-MM hh:mm a").format(item.date);
        Booking booking = bookings.get(item.position);
        Intent i = new Intent(activity, OrderConfirmationActivity.class);
        i.putExtra("booking", booking);
        i.putExtra("date", formatedDate);
        activity.startActivity(i);

    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is not used.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        Booking booking = bookings.get(position);
        // The title is set again just below from the Arabic or default name, depending on
        // AppUtils.isArabic.
        holder.title.setText(booking.getST_name());

        if (AppUtils.isArabic()) {
            holder.title.setText(booking.getST_name_ar());
        }
        else {
            holder.title.setText(booking.getST_name());
        }



        // For example, a duration of 3 shows as 3hr.
        holder.time.setText(booking.getC_duration() + "hr");

        // Emptied first, since holders are recycled; a parsed amount of 0 leaves it empty.
        holder.amount.setText("");
        if (!TextUtils.isEmpty(booking.getC_price())) {
            int amount = AppUtils.toInt(booking.getC_price());
            if (amount != 0)
                holder.amount.setText("" + amount);
        }

        // Both buttons carry the position so ViewHolder.onClick can tell which booking was tapped.
        holder.cancel.setTag(position);
        holder.edit.setTag(position);

        holder.cancel.setVisibility(View.VISIBLE);
        // A recycled holder still holds the visit sub-rows of its previous booking, so they are
        // removed before this booking's visits are added.
        holder.daysHolder.removeAllViews();

        // Edit mode shows the cancel button instead of the edit button, and normal mode does the
        // reverse.
        if (editMode) {
            holder.cancel.setVisibility(View.VISIBLE);
            holder.edit.setVisibility(View.GONE);
        }
        else  {
            holder.cancel.setVisibility(View.GONE);
            holder.edit.setVisibility(View.VISIBLE);
        }
        // Adds one sub-row per upcoming visit, in list order.
        for ( UpcomingVisit visit : booking.getUpcoming_visits()) {

            addVisitDay(position, booking, holder, visit);

        }


    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_booking, parent, false);
        ViewHolder holder = new ViewHolder(this, view);
        return holder;
    }

    /**
     * Listens to the row's cancel and edit buttons and also to each visit's cancel icon, which
     * addVisitDay wires to this holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        final BookingsAdapter adapter;
        @InjectView(R.id.title)
        public TextView title;

        @InjectView(R.id.time)
        public TextView time;

        @InjectView(R.id.amount)
        public TextView amount;

        @InjectView(R.id.cancel)
        public Button cancel;

        @InjectView(R.id.edit)
        public Button edit;

        @InjectView(R.id.serviceImage)
        public ImageView serviceImage;

        @InjectView(R.id.daysHolder)
        public LinearLayout daysHolder;

        public ViewHolder(BookingsAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            // Injection has to run before the listeners below are set, because it fills cancel and
            // edit.
            ButterKnife.inject(this, view);
            cancel.setOnClickListener(this);
            edit.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Both tagged views hold the booking position, set in bindHolder or addVisitDay.
            Integer position = (Integer) v.getTag();
            switch (v.getId()) {
                case R.id.cancel:
                    adapter.activity.showCancelDialog(position, null);
                    break;
                case R.id.cancelVisit:
                    BookingItem item = (BookingItem) ((ViewGroup)v.getParent()).getTag();
                    break;
            }
        }
    }


}
