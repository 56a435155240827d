/*
 * Sizes itself to the drawable's aspect ratio, fitted inside the width and height offered by the
 * parent, and measures zero by zero when there is no drawable.
 */
package com.melraro.matic.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaledImageView extends ImageView {

    public ScaledImageView(Context context) {
        super(context);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            Drawable d = getDrawable();

            if(d == null) {
                setMeasuredDimension(0, 0);
            } else {
                int width;
                int height;
                float ratio= (float) d.getIntrinsicWidth()/(float) d.getIntrinsicHeight();

                // A drawable relatively wider than the offered box fills the width, otherwise the
                // height: a 200x100 image in a 300x300 box measures 300x150.
                if (ratio >= (float) MeasureSpec.getSize(widthMeasureSpec) / (float)MeasureSpec.getSize(heightMeasureSpec)) {
                    width = MeasureSpec.getSize(widthMeasureSpec);
                    height = (int) (width / ratio);
                } else {
                    height = MeasureSpec.getSize(heightMeasureSpec);
                    width = (int) (height * ratio);
                }

                setMeasuredDimension(width, height);
            }
        } catch(Exception ex) {
            // Any exception while measuring falls back to the default ImageView measurement.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
