/*
 * Handles fetching the job for a chosen address. A job that carries an error flag shows its
 * message. A valid job becomes the app's existing job, its address becomes the app's address, and
 * HowOftenActivity opens with "modify" set. A null body shows a general error.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Address;
import com.melraro.matic.data.model.Job;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LocationsListJobCallback implements Callback<Job> {
    final Address address;
    final LocationsListActivity activity;
    
    LocationsListJobCallback(LocationsListActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }
    
    public void handleJob(Job job, Response response) {
        this.activity.dismissProgress();
        // The error check must come before the plain non-null branch, because an error job is also
        // non-null.
        if (job != null && job.isError()) {
            this.activity.showMessageDialog(job.getMessage());
        } else if (job != null) {
            this.activity.getApp().setExistingJob(job);
            this.activity.getApp().setAddress(this.address);
            Intent intent = new Intent(this.activity, HowOftenActivity.class);
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing HowOftenActivity instance forward
            // rather than creating another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("modify", true);
            this.activity.startActivityForResult(intent, 8564);
        } else {
            this.activity.showMessage(R.string.general_error);
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        this.activity.dismissProgress();
        this.activity.showRetrofitError(error);
    }
    
    @Override
    public void success(Job job, Response response) {
        handleJob(job, response);
    }
}
