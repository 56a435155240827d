// Stand-in for the support library's android.support.v4.widget.DrawerLayout, with its shortened member
// names. A FrameLayout whose children with a left/right (start/end) layout_gravity are drawers: hidden
// while closed, shown over the content while open, with the shadow drawable along their inner edge.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private Drawable shadow;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setDrawerShadow */
    public void a(int shadowResId, int gravity) {
        shadow = getContext().getDrawable(shadowResId);
        invalidate();
    }

    /** closeDrawers */
    public void b() {
        for (int i = 0; i < getChildCount(); i++)
            if (side(getChildAt(i)) != 0)
                i(getChildAt(i));
    }

    /** openDrawer */
    public void d(int gravity) {
        drawer(gravity).setVisibility(VISIBLE);
    }

    /** closeDrawer */
    public void e(int gravity) {
        i(drawer(gravity));
    }

    /** isDrawerOpen */
    public boolean f(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && j(drawer);
    }

    /** closeDrawer */
    public void i(View drawer) {
        drawer.setVisibility(GONE);
    }

    /** isDrawerOpen */
    public boolean j(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++)
            if (side(getChildAt(i)) == side)
                return getChildAt(i);
        return null;
    }

    private View drawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null)
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        return drawer;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != 0)
            child.setVisibility(GONE);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        int side = side(child), width = shadow == null ? 0 : shadow.getIntrinsicWidth();
        if (width > 0 && side != 0 && child.getVisibility() == VISIBLE) {
            int edge = side == Gravity.LEFT ? child.getRight() : child.getLeft() - width;
            shadow.setBounds(edge, child.getTop(), edge + width, child.getBottom());
            shadow.draw(canvas);
        }
        return more;
    }
}
