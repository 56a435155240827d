// Stand-in for recyclerview-v7's android.support.v7.widget.RecyclerView with its Adapter, ViewHolder
// and LayoutManager. A ScrollView over a LinearLayout: once it has both an adapter and a layout
// manager, it creates and binds one row view for every item of the adapter.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    final LinearLayout rows;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int scrollPosition = -1, scrollOffset;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fill();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        fill();
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        rows.removeAllViews();
        if (adapter == null || layoutManager == null)
            return;
        rows.setOrientation(layoutManager.orientation);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            rows.addView(holder.itemView);
        }
    }

    void scrollToPosition(int position, int offset) {
        scrollPosition = position;
        scrollOffset = offset;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPosition >= 0 && scrollPosition < rows.getChildCount()) {
            scrollTo(0, rows.getChildAt(scrollPosition).getTop() - scrollOffset);
            scrollPosition = -1;
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public static abstract class ViewHolder {
        final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static abstract class LayoutManager {
        RecyclerView recyclerView;
        int orientation = LinearLayout.VERTICAL;
    }
}
