/*
 * Handles the work-items request for BookingActivity. On success it dismisses progress, caches the
 * items, shows them and, when modifying, restores earlier selections. On failure it shows the
 * Retrofit error.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.data.model.WorkItem;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BookingWorkItemsCallback implements Callback<List<WorkItem>> {
    final BookingActivity activity;

    BookingWorkItemsCallback(BookingActivity activity) {
        this.activity = activity;
    }
    
    public void handleWorkItems(List<WorkItem> workItems, Response response) {
        this.activity.dismissProgress();
        // A null list leaves the screen unchanged except that the progress is gone; hasExistingJob
        // stays as it was.
        if (workItems != null) {
            this.activity.hasExistingJob = true;
            // Cached under the selected service's nameId, where BookingActivity looks them up.
            this.activity.getApp().saveWorkItems(this.activity.getApp().getService().getNameId(), workItems);
            this.activity.setWorkItems(workItems);
            // This runs after setWorkItems, so the restore works against the items that were just
            // set.
            if (this.activity.isModifying()) {
                this.activity.restoreSelections();
            }
        }
    }
    
    @Override
    public void failure(RetrofitError error) {
        this.activity.dismissProgress();
        this.activity.showRetrofitError(error);
    }
    
    @Override
    public void success(List<WorkItem> workItems, Response response) {
        handleWorkItems(workItems, response);
    }
}
