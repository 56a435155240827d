/*
 * Lists saved addresses in a RecyclerView for LocationsListActivity, highlights one selected row,
 * and routes row taps, edit taps and long presses to the activity. selectedPosition marks the
 * highlighted index during binding, while selectedLayout remembers the highlighted row view so a
 * later tap can un-highlight it directly. A row tap is refused with a message when the address has
 * more than one job, or when its first job has two upcoming visits on the same weekday. Otherwise
 * the tap selects the address or, outside modify mode, opens a dialog for a booked address.
 * Addresses that already have jobs cannot be edited.
 */
package com.melraro.matic.ui.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.ui.activities.LocationsListActivity;
import com.melraro.matic.ui.activities.MapActivity;
import com.melraro.matic.ui.fragments.BookedAddressDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.ViewHolder> {
	
	List<Address> addresses;
	LocationsListActivity activity;
	LinearLayout selectedLayout;
	/**
	 * -1 means no row is highlighted; the constructor overwrites it with the caller's value and
	 * selectLast moves it to the final index.
	 */
	int selectedPosition = -1;

	public LocationsAdapter(LocationsListActivity activity,
			List<Address> addresses, int selectedPosition) {
		super();
		this.activity = activity;
		this.addresses = addresses;
		this.selectedPosition = selectedPosition;
	}
	
	/**
	 * True only when there is more than one job; a null list or a single job gives false.
	 */
	private boolean hasMultipleJobs(Address address) {
		if (address.getJobs() != null && address.getJobs().size() > 1) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks only the first job's upcoming visits, cast to Booking. Example: weekdays Sun, Tue,
	 * Sun return true at the third visit, while Sun, Tue return false. Null or empty lists give
	 * false.
	 */
	private boolean hasDuplicateWeekday(Address address) {
		if (address.getJobs() != null && address.getJobs().size() > 0) {
			List<UpcomingVisit> visits = ((Booking) address.getJobs().get(0)).getUpcoming_visits();
			
			if (visits != null && visits.size() > 0) {
				List<String> weekdays = new ArrayList<String>();
				for (UpcomingVisit upcomingVisit : visits) {
					if (weekdays.contains(upcomingVisit.getWeekday())) {
						return true;
					} else {
						weekdays.add(upcomingVisit.getWeekday());
					}
				}
			}
		}
		return false;
	}

	@Override
	public int getItemCount() {
		return addresses.size();
	}

	@Override
	public void onBindViewHolder(LocationsAdapter.ViewHolder viewHolder, int position) {
		Address address = addresses.get(position);
		// The row and the edit icon carry the position so their click handlers can look up the
		// address; editDisabled gets no tag because its handler does not read one.
		viewHolder.holder.setTag(position);
		viewHolder.edit.setTag(position);
		
		
		viewHolder.region.setText(address.getC_building());
		viewHolder.street.setText(address.getC_street() + " - " + address.getC_unit());
		
		// Both branches set the text colour and background, so a recycled row never keeps another
		// row's highlight.
		if (selectedPosition == position) {
			viewHolder.region.setTextColor(activity.getResources().getColor(R.color.white));
			// Remembers the bound selected row so the next tap can reset it. Below Jelly Bean the
			// deprecated setBackgroundDrawable is used instead of setBackground.
			selectedLayout = viewHolder.holder;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) { 
				viewHolder.holder.setBackground(activity.getResources().getDrawable(R.drawable.background_blue_borders_clicked));
		    } else { 
		    	viewHolder.holder.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_blue_borders_clicked));
		    }
		} else {
			viewHolder.region.setTextColor(activity.getResources().getColor(R.color.maidsmaticPrimary));
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) { 
				viewHolder.holder.setBackground(activity.getResources().getDrawable(R.drawable.background_blue_borders));
		    } else { 
		    	viewHolder.holder.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_blue_borders));
		    }
		}
		
		// Any job on the address swaps the edit icon for the disabled one, whose tap only shows a
		// message.
		if (address.getJobs() != null && address.getJobs().size() > 0) {
			viewHolder.edit.setVisibility(View.GONE);
			viewHolder.editDisabled.setVisibility(View.VISIBLE);
		} else {
			viewHolder.edit.setVisibility(View.VISIBLE);
			viewHolder.editDisabled.setVisibility(View.GONE);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.list_item_address, parent, false);
		return new ViewHolder(view);
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		@InjectView(R.id.street)
    	TextView street;
    	@InjectView(R.id.region)
    	TextView region;
    	@InjectView(R.id.select)
    	LinearLayout holder;
    	@InjectView(R.id.edit)
    	ImageView edit;
    	@InjectView(R.id.edit_disabled)
    	ImageView editDisabled;
        
        final LocationsAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            this.adapter = LocationsAdapter.this;
            ButterKnife.inject(this, itemView);
            holder.setOnClickListener(this);
            holder.setOnLongClickListener(this);
            edit.setOnClickListener(this);
            editDisabled.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        	Integer position;
        	Address address;
        	switch (v.getId()) {
        	case R.id.select:
        		position = (Integer) v.getTag();
                address = adapter.addresses.get(position);
                
                if (!hasMultipleJobs(address) && !hasDuplicateWeekday(address)) {
                	// In modify mode, moving away from the currently selected address is blocked
                	// when that address has a duplicate weekday. This is checked only when
                	// selectedPosition is a valid index.
                	if (activity.isModifying() && 
                			adapter.selectedPosition >= 0 && 
                			adapter.selectedPosition < adapter.addresses.size()) {
                		Address currentAddress = adapter.addresses.get(adapter.selectedPosition);
                		if (hasDuplicateWeekday(currentAddress)) {
                			activity.showMessage(R.string.special_case_message);
                			return;
                		}
                	}
                	if (activity.isModifying()) {
                        activity.selectAddress(address);
                    } else if (address.getJobs() != null && address.getJobs().size() > 0) {
                        // A booked address asks whether to change its booking or add a one-off visit.
                        BookedAddressDialogFragment dialog = new BookedAddressDialogFragment();
                        Bundle arguments = new Bundle();
                        arguments.putInt("address_position", position);
                        dialog.setArguments(arguments);
                        dialog.show(activity.getSupportFragmentManager(), "booked_address");
                    } else {
                        activity.selectAddress(address);
                    }
                	// Un-highlights the previously remembered row before marking the tapped view,
                	// using the same colours and drawables as onBindViewHolder so both paths
                	// agree.
                	if (selectedLayout != null) {
                    	((TextView)selectedLayout.findViewById(R.id.region)).setTextColor(activity.getResources().getColor(R.color.maidsmaticPrimary));
                    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) { 
                    		selectedLayout.setBackground(activity.getResources().getDrawable(R.drawable.background_blue_borders));
        			    } else { 
        			    	selectedLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_blue_borders));
        			    }
                    }
                	// v is the row layout itself, because this case handles R.id.select, so the
                	// cast holds.
                	selectedLayout = (LinearLayout) v;
                	((TextView)selectedLayout.findViewById(R.id.region)).setTextColor(activity.getResources().getColor(R.color.white));
                	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) { 
	        			v.setBackground(activity.getResources().getDrawable(R.drawable.background_blue_borders_clicked));
        			} else { 
        				v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_blue_borders_clicked));
        			}
                } else {
                	activity.showMessage(R.string.special_case_message);
                }
                break;
                
			case R.id.edit:
                position = (Integer) v.getTag();
                address = adapter.addresses.get(position);
                Intent intent = new Intent(adapter.activity, MapActivity.class);
                intent.putExtra("address", address);
                intent.putExtra("position", position);
                // The address and its position go to MapActivity, and the activity receives the
                // result under request code 432.
                adapter.activity.startActivityForResult(intent, 432);
				break;
				
			case R.id.edit_disabled:
				//address already has jobs. cannot change address
				adapter.activity.showMessage(R.string.message_edit_address);
				break;
			}

            
        }

        /**
         * A long press on a row asks whether to delete that address.
         */
        @Override
        public boolean onLongClick(View v) {
            adapter.activity.confirmDelete((Integer) v.getTag());
            return true;
        }
    }

	/**
	 * Only moves the index; nothing is notified here, so the highlight appears at the next bind.
	 * With an empty list the index becomes -1, meaning no selection.
	 */
	public void selectLast() {
		selectedPosition = addresses.size() - 1;
	}
}
