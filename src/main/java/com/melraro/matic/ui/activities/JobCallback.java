/*
 * Starts re-booking from a past job in HistoryActivity. The fetched job is stored as the existing
 * job, a one-time copy without ids or schedule becomes the app's current job, and the customer's
 * addresses are then requested with AddressListCallback.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.data.model.Job;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class JobCallback implements Callback<Job> {

    final HistoryActivity activity;

    JobCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    public void handleJobResponse(Job result, Response response) {
        // Progress is dismissed here and in the other error paths, but on the success path it
        // stays up until AddressListCallback finishes.
        if (result != null && result.isError()) {
            activity.dismissProgress();
            activity.showMessageDialog(result.getMessage());
        } else if (result != null) {
            result.setHistory(true);
            activity.getApp().setExistingJob(result);
            Job newJob = new Job(result);
            newJob.setId(null);
            newJob.setName(null);
            newJob.setNameId(null);
            newJob.setHowOften(Job.HowOften.ONCE);
            newJob.clearScheduleInfo();
            // The new job must be stored before getAddresses, because AddressListCallback reads
            // its address id from the app's current job.
            activity.getApp().setJob(newJob);
            activity.getApp().setService(
                    activity.getApp().getServiceByType(
                            newJob.getC_m_service_type()));
            activity
                    .getApp()
                    .getWebApi()
                    .getAddresses(
                            activity.getApp().getCustomer()
                                    .getNameId(), new AddressListCallback(this));
        } else {
            activity.dismissProgress();
            activity.showMessageDialog("An error happened");
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.dismissProgress();
        activity.showRetrofitError(retrofitError);
    }

    @Override
    public void success(Job job, Response response) {
        handleJobResponse(job, response);
    }
}
