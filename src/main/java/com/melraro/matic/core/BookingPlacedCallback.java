/*
 * Turns the reply to adding visits to an existing job into a call to
 * WizardActivity.handleJobResult, and reports failures through the activity's progress and error
 * helpers.
 */
package com.melraro.matic.core;

import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.Job;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Visits added to an existing job come back as bookings. They need no card step, so they are
 * handed to the wizard step as a placed job with no status.
 */
class BookingPlacedCallback implements Callback<List<Booking>>
{
    final WizardActivity activity;

    BookingPlacedCallback(WizardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(List<Booking> bookings, Response response)
    {
        Job job = null;
        // Any non-null list, even an empty one, counts as placed, and its empty status skips the
        // card branch in handleJobResult. A null list passes null, which only dismisses progress.
        if (bookings != null)
        {
            job = new Job();
            job.setC_status("");
        }
        activity.handleJobResult(job);
    }

    @Override
    public void failure(RetrofitError error)
    {
        activity.dismissProgress();
        activity.showRetrofitError(error);
    }
}
