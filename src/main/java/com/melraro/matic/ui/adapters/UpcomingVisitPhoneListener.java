/*
 * Click listener tied to one upcoming visit; a tap dials that visit's service provider mobile
 * number through Navigator, using the adapter's activity as the context.
 */
package com.melraro.matic.ui.adapters;

import android.view.View;

import com.melraro.matic.data.model.UpcomingVisit;
import com.melraro.matic.util.Navigator;

class UpcomingVisitPhoneListener implements View.OnClickListener {

	final BookingsAdapter adapter;
	final UpcomingVisit visit;

	UpcomingVisitPhoneListener(BookingsAdapter adapter, UpcomingVisit visit) {
		this.adapter = adapter;
		this.visit = visit;
	}

	@Override
	public void onClick(View v) {
		Navigator.dial(adapter.activity, visit.getSP_mobile());
	}
}
