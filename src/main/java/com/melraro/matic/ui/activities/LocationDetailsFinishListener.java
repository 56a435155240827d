/*
 * Finishes LocationDetailsActivity when the message dialog shown by LocationDetailsUpdateCallback
 * reports completion, reaching the activity through that callback.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.core.CompletionListener;

class LocationDetailsFinishListener implements CompletionListener {
    final LocationDetailsUpdateCallback updateCallback;
    
    LocationDetailsFinishListener(LocationDetailsUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }
    
    @Override
    public void onComplete() {
        this.updateCallback.activity.finish();
    }
}
