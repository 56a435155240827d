/*
 * Lists past bookings in a RecyclerView and sends row actions back to HistoryActivity. Each bind
 * fills a row from one Booking, tags the rating bar, rebook button and name with the row position,
 * and loads the provider photo using shared display options. The holder's click and touch handlers
 * read that tag to find the booking. Rebook always goes to onBookingSelected, while the rating bar
 * and name open the rate dialog only for bookings not yet rated.
 */
package com.melraro.matic.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melraro.matic.R;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.ui.activities.HistoryActivity;
import com.melraro.matic.util.AppUtils;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

	List<Booking> bookings;
	HistoryActivity activity;
	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	public HistoryAdapter(HistoryActivity activity, List<Booking> bookings) {
		super();
		this.activity = activity;
		this.bookings = bookings;

		// Shared by every row: the default maid drawable shows while loading, for an empty URI and
		// on failure, and bitmaps are cached in memory as RGB_565.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.maid_default).showImageForEmptyUri(R.drawable.maid_default)
				.showImageOnFail(R.drawable.maid_default).cacheInMemory(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getItemCount() {
		return bookings.size();
	}

	@Override
	public void onBindViewHolder(HistoryAdapter.ViewHolder viewHolder, int pos) {
		Booking booking = bookings.get(pos);
		viewHolder.date.setText(booking.getC_visit_date());

		if (AppUtils.isArabic()) {
			viewHolder.title.setText(booking.getST_name_ar());
		} else {
			viewHolder.title.setText(booking.getST_name());
		}

		// Example: a duration of 3 and a total of 150 give "3hr - 150".
		String brief = booking.getC_duration()+"hr - " + booking.getTotal();
		viewHolder.brief.setText(brief);
		viewHolder.name.setText(booking.getC_u_service_providers());

		viewHolder.ratingBar.setTag(pos);
		viewHolder.rebook.setTag(pos);
		viewHolder.name.setTag(pos);

		// An unrated booking is reset to 0 so a recycled row does not keep a previous booking's
		// stars.
		if (booking.getIsRated()) {
			viewHolder.ratingBar.setProgress(calculateRating(booking));
		} else {
			viewHolder.ratingBar.setProgress(0);
		}

		// Without a provider name the bar is hidden with INVISIBLE, which keeps its space in the
		// layout.
		if (TextUtils.isEmpty(booking.getC_u_service_providers())) {
			viewHolder.ratingBar.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.ratingBar.setVisibility(View.VISIBLE);
		}

		ImageLoader.getInstance().displayImage(booking.getSP_image(),
				viewHolder.image, imageOptions);
	}

	/**
	 * Averages the three provider rating parts and truncates the result: 5, 4 and 4 sum to 13, 13
	 * / 3f is about 4.33, and the cast gives 4.
	 */
	private int calculateRating(Booking booking) {
		int sum = booking.getSPR_rating_communication() + 
				booking.getSPR_rating_promptness() +
				booking.getSPR_rating_service();
		return (int) (sum / 3f);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.list_item_history2, parent, false);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.brief)
		TextView brief;
		@InjectView(R.id.date)
		TextView date;
		@InjectView(R.id.name)
		TextView name;
		@InjectView(R.id.rebook)
		Button rebook;
		@InjectView(R.id.image)
		ImageView image;
		@InjectView(R.id.ratingBar)
		RatingBar ratingBar;

		final HistoryAdapter adapter;

		public ViewHolder(View itemView) {
			super(itemView);
			this.adapter = HistoryAdapter.this;
			ButterKnife.inject(this, itemView);
			rebook.setOnClickListener(this);
			ratingBar.setOnClickListener(this);
			ratingBar.setOnTouchListener(this);
			name.setOnClickListener(this);
			// Tints layer 2 of the bar's progress drawable, the filled-star layer of the standard
			// RatingBar layer list; this needs the drawable to be a LayerDrawable with at least
			// three layers.
			LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
			stars.getDrawable(2).setColorFilter(Color.parseColor("#FF931E"), PorterDuff.Mode.SRC_ATOP);
		}

		@Override
		public void onClick(View v) {
			Integer position = (Integer) v.getTag();
			Booking booking = adapter.bookings.get(position);

			switch (v.getId()) {
			case R.id.rebook:
				// Rebook works whether or not the booking has been rated.
				adapter.activity.onBookingSelected(position);
				break;

			case R.id.ratingBar:
				if (!booking.getIsRated()) {
					adapter.activity.showRateDialog(position);
				}
				break;

			case R.id.name:
				if (!booking.getIsRated()) {
					adapter.activity.showRateDialog(position);
				}
				break;
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Acts only on ACTION_UP. Returning true consumes every event, so the bar cannot be
			// dragged to a new value and the rate dialog is the way to rate.
			if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
				Integer position = (Integer) v.getTag();
				Booking booking = adapter.bookings.get(position);
				if (!booking.getIsRated()) {
					adapter.activity.showRateDialog(position);
				}
			}
			return true;
		}
	}
}
