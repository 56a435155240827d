// Stand-in for AbstractWheelTextAdapter of the android-spinnerwheel library (served under no such name).
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    private final Context context;
    private final int itemLayout;
    private final int textViewId;

    protected AbstractWheelTextAdapter(Context context, int itemLayout, int textViewId) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.textViewId = textViewId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The view of an item: the item layout with the item's text in textViewId; null out of range. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount())
            return null;
        // This always inflates itemLayout, unlike the library's adapter, which builds a plain
        // TextView when given its text-view item resource constant.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        TextView text = (TextView) (textViewId != 0 ? view.findViewById(textViewId) : view);
        text.setText(getItemText(index));
        return view;
    }
}
