// Stand-in for AbstractWheel of the android-spinnerwheel library (served under no such name).
// Shows the current item and one item above and below it; a tap or a drag changes the current item.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {
    /**
     * This stub always shows three rows, whereas the library's wheel lets the caller set how many
     * items are visible.
     */
    private static final int VISIBLE_ITEMS = 3;
    private final List<OnWheelChangedListener> changedListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private float downY;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    /** Sets the adapter; a current item beyond the new items moves to the last one. */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        int count = adapter.getItemsCount();
        int old = currentItem;
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        invalidateItemsLayout(true);
        if (count > 0 && old != currentItem)
            notifyChanged(old, currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        index = Math.max(0, Math.min(index, count - 1));
        if (count == 0 || index == currentItem)
            return;
        int old = currentItem;
        currentItem = index;
        invalidateItemsLayout(true);
        notifyChanged(old, index);
    }

    /** Rebuilds the item views from the adapter. */
    public void invalidateItemsLayout(boolean clearCaches) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0)
            return;
        for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
            boolean exists = i >= 0 && i < count;
            View item = adapter.getItem(exists ? i : currentItem, null, this);
            if (!exists)
                item.setVisibility(INVISIBLE);
            addView(item);
        }
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changedListeners)
            listener.onChanged(this, oldValue, newValue);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * In this stub, a drag moves whole rows only when the finger lifts, with no scrolling
     * animation or fling, unlike the library's wheel, which scrolls with the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP && getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            float row = getChildAt(0).getHeight();
            float moved = event.getY() - downY;
            if (Math.abs(moved) < row / 2)
                setCurrentItem(currentItem + (int) Math.floor((event.getY() - getChildAt(0).getTop()) / row) - VISIBLE_ITEMS / 2);
            else
                setCurrentItem(currentItem - Math.round(moved / row));
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == VISIBLE_ITEMS) {
            View current = getChildAt(VISIBLE_ITEMS / 2);
            canvas.drawLine(0, current.getTop(), getWidth(), current.getTop(), linePaint);
            canvas.drawLine(0, current.getBottom(), getWidth(), current.getBottom(), linePaint);
        }
    }
}
