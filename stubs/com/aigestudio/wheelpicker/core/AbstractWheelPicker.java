// Stand-in for AbstractWheelPicker of the WheelPicker library (served under no such name): the base of
// WheelStraightPicker, holding its wheel-change listener.
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbstractWheelPicker extends View {
    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelScrollStateChanged(int state);

        void onWheelSelected(int index, String data);
    }
}
