// Stand-in for recyclerview-v7's android.support.v7.widget.LinearLayoutManager: lays the
// RecyclerView's rows out in one line and scrolls to a row.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null)
            recyclerView.rows.setOrientation(orientation);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null)
            recyclerView.scrollToPosition(position, offset);
    }
}
