package com.melraro.matic.ui.views;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;

/**
 * Receives the checked-state image for a WorkItemCheckBox.
 */
class WorkItemSelectedImageListener implements a_2 {
    final WorkItemCheckBox checkBox;

    WorkItemSelectedImageListener(WorkItemCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is kept even while unchecked, so a later check can use it.
        checkBox.checkedBitmap = loadedImage;

        // The image is applied only when checked, so a late load does not replace the unchecked
        // image.
        if (checkBox.checked) {
            checkBox.setImageBitmap(checkBox.checkedBitmap);
        }
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {

    }

    @Override
    public void b(String imageUri, View view) {
    }
}
