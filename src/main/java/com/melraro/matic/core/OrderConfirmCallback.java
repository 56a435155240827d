/*
 * Used by WizardActivity for create, merge and edit requests. On success it passes the returned
 * job on; on failure it dismisses progress and shows the error, leaving the step open.
 */
package com.melraro.matic.core;

import com.melraro.matic.data.model.Job;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Hands the job the server returns for a created, merged or edited booking to the wizard step.
 */
class OrderConfirmCallback implements Callback<Job>
{
    final WizardActivity activity;

    OrderConfirmCallback(WizardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(Job job, Response response)
    {
        activity.handleJobResult(job);
    }

    @Override
    public void failure(RetrofitError error)
    {
        activity.dismissProgress();
        activity.showRetrofitError(error);
    }
}
