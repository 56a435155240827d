/*
 * Receives the work item's inactive image, stores it as the checkbox's unchecked bitmap and shows
 * it at once only while the box is unchecked; otherwise setChecked shows it later. Start, failure
 * and cancel are ignored, so on failure the local fallback drawable stays in use.
 */
package com.melraro.matic.ui.views;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WorkItemLoadingListener implements ImageLoadingListener {
    final WorkItemCheckBox checkBox;

    WorkItemLoadingListener(WorkItemCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        checkBox.uncheckedBitmap = loadedImage;

        if (!checkBox.checked) {
            checkBox.setImageBitmap(checkBox.uncheckedBitmap);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
