/*
 * An image view acting as a checkbox for a work item, toggling on each click and showing one of
 * two images. setWorkItem starts loading the item's inactive and active images; the loading
 * listeners store the bitmaps here and show one at once if it matches the current state. Until a
 * bitmap arrives, setChecked falls back to local drawables, and each call reports the state to an
 * optional listener.
 */
package com.melraro.matic.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melraro.matic.R;
import com.melraro.matic.data.model.WorkItem;

public class WorkItemCheckBox extends ImageView implements View.OnClickListener {

    /**
     * Both stay null until their image loads; the loading listeners write them directly.
     */
    Bitmap checkedBitmap;
    Bitmap uncheckedBitmap;

    WorkItem workItem;
    OnCheckedListener listener;
    /**
     * Read by the loading listeners to decide whether a freshly loaded bitmap should be shown
     * right away.
     */
    boolean checked = false;

    public WorkItemCheckBox(Context context) {
        super(context);
        init(context, null);
    }

    public WorkItemCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WorkItemCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The view is its own click listener, so a later setOnClickListener call would replace the
        // toggle.
        setOnClickListener(this);
    }

    private void loadImages() {

        // Image options for the unchecked state
        DisplayImageOptions uncheckedOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.btn_additional_service_g)
                .showImageForEmptyUri(R.drawable.btn_additional_service_g)
                .showImageOnFail(R.drawable.btn_additional_service_g)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Image options for the checked state
        DisplayImageOptions checkedOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.btn_additional_service_b)
                .showImageForEmptyUri(R.drawable.btn_additional_service_b)
                .showImageOnFail(R.drawable.btn_additional_service_b)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Both loads run asynchronously and need workItem already set; each result is applied by
        // its listener, so calling setWorkItem again starts new loads whose results overwrite the
        // stored bitmaps.
        ImageLoader.getInstance().loadImage(workItem.getC_image_inactive(), uncheckedOptions, new WorkItemLoadingListener(this));
        ImageLoader.getInstance().loadImage(workItem.getC_image_active(), checkedOptions, new WorkItemSelectedImageListener(this));
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (listener != null) {
            // The listener hears the new state before the image is swapped, and hears it even when
            // the state did not change.
            listener.onCheckedChanged(this, this.checked);
        }
        if (this.checked) {
            if (checkedBitmap != null) {
                setImageBitmap(checkedBitmap);
            } else {
                setImageResource(R.drawable.btn_additional_service_b);
            }
        } else {
            if (uncheckedBitmap != null) {
                setImageBitmap(uncheckedBitmap);
            } else {
                setImageResource(R.drawable.btn_additional_service_g);
            }
        }
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public void setWorkItem(WorkItem workItem) {
        this.workItem = workItem;
        loadImages();
    }
}
