// Stand-in for WheelStraightPicker of the WheelPicker library (served under no such name).
// Draws the text items in a row (orientation 0) or a column, the selected one centred in its own colour;
// a tap on an item or a drag selects another.
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelStraightPicker extends AbstractWheelPicker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private OnWheelChangeListener listener;
    private int orientation = 1;
    private int index;
    private int itemSpace;
    private int textColor = 0xFF999999;
    private int currentTextColor = 0xFF333333;
    private float down;

    public WheelStraightPicker(Context context) {
        this(context, null);
    }

    public WheelStraightPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemSpace = (int) paint.getTextSize();
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
        index = Math.max(0, Math.min(index, data.size() - 1));
        requestLayout();
        invalidate();
    }

    /** Selects the item and tells the listener. */
    public void setItemIndex(int index) {
        if (index < 0 || index >= data.size())
            return;
        this.index = index;
        invalidate();
        if (listener != null)
            listener.onWheelSelected(index, data.get(index));
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
        invalidate();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private float widest() {
        float widest = 0;
        for (String item : data)
            widest = Math.max(widest, paint.measureText(item));
        return widest;
    }

    /** Distance between the centres of two neighbouring items. */
    private float slot() {
        return (orientation == 0 ? widest() : paint.getFontSpacing()) + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float along = slot() * 5;
        float across = orientation == 0 ? paint.getFontSpacing() * 2 : widest() + paint.getFontSpacing();
        setMeasuredDimension(resolveSize((int) (orientation == 0 ? along : across), widthMeasureSpec),
                resolveSize((int) (orientation == 0 ? across : along), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = slot();
        float x = getWidth() / 2f;
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        for (int i = 0; i < data.size(); i++) {
            float offset = (i - index) * slot;
            paint.setColor(i == index ? currentTextColor : textColor);
            canvas.drawText(data.get(i), orientation == 0 ? x + offset : x, orientation == 0 ? y : y + offset, paint);
        }
    }

    /**
     * Only down and up are handled here: on release the selection jumps straight to the target
     * item, and neither onWheelScrolling nor onWheelScrollStateChanged is ever called, unlike the
     * library, which moves the wheel while it is dragged and reports the scrolling and its state
     * changes to the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = orientation == 0 ? event.getX() : event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down = position;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            float slot = slot();
            float centre = (orientation == 0 ? getWidth() : getHeight()) / 2f;
            int step = Math.round(Math.abs(position - down) < slot / 2 ? (position - centre) / slot : (down - position) / slot);
            int target = Math.max(0, Math.min(index + step, data.size() - 1));
            if (target != index)
                setItemIndex(target);
        }
        return true;
    }
}
