/*
 * Handles the cancel-job reply on VisitActivity. An error shows its message, if it has one. A
 * plain message is shown, and once that dialog completes the activity finishes with RESULT_OK.
 * Otherwise the first fee-bearing visit's message asks for confirmation through cancelListener. A
 * network failure shows the Retrofit error.
 */
package com.melraro.matic.ui.activities;

import android.text.TextUtils;

import com.melraro.matic.R;
import com.melraro.matic.data.model.CancelJob;
import com.melraro.matic.data.model.CancelVisit;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class VisitCancelJobCallback implements Callback {
    final VisitActivity activity;

    VisitCancelJobCallback(VisitActivity activity) {
        this.activity = activity;
    }

    public void handleVisitCancelJob(CancelJob cancelJob, Response response) {
        if (cancelJob.isError()) {
            if (!TextUtils.isEmpty(cancelJob.getMessage()))
                activity.showMessageDialog(cancelJob.getMessage());
        } else if (!TextUtils.isEmpty(cancelJob.getMessage())) {
            // VisitCancelFinishListener reaches the activity through this callback's field.
            activity.showMessageDialog(cancelJob.getMessage(), new VisitCancelFinishListener(this));
        } else {
            List<CancelVisit> cancelVisits = cancelJob.getVisits_with_cancellation_fee();
            // Only the first visit's message is shown; a null or empty list, or a blank first
            // message, shows nothing.
            if (cancelVisits != null
                    && cancelVisits.size() > 0
                    && !TextUtils.isEmpty(cancelVisits
                    .get(0).getMessage())) {
                activity.showConfirmDialog(activity.getString(R.string.confirm),
                        cancelVisits.get(0).getMessage(), activity.cancelListener);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        activity.showRetrofitError(retrofitError);
    }

    @Override
    public void success(Object obj, Response response) {
        handleVisitCancelJob((CancelJob) obj, response);
    }
}
