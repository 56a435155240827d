package com.melraro.matic.ui.views;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

/**
 * Receives the unchecked-state image for a WorkItemCheckBox.
 */
class WorkItemLoadingListener implements a_2 {
    final WorkItemCheckBox checkBox;

    WorkItemLoadingListener(WorkItemCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is kept even while checked, so a later uncheck can use it.
        checkBox.uncheckedBitmap = loadedImage;

        // The image is applied only when unchecked, so a late load does not replace the checked
        // image.
        if (!checkBox.checked) {
            checkBox.setImageBitmap(checkBox.uncheckedBitmap);
        }
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {

    }

    @Override
    public void b(String imageUri, View view) {
    }
}
