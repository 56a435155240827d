// Stand-in for the text adapter (obfuscated a.b_2) of the android-spinnerwheel library.
package antistatic.spinnerwheel.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class b_2 {
    private final Context context;
    private final int itemLayout;
    private final int textViewId;

    protected b_2(Context context, int itemLayout, int textViewId) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.textViewId = textViewId;
    }

    /** Number of items. */
    public abstract int a();

    /** Text of an item. */
    protected abstract CharSequence a(int index);

    /** The view of an item: the item layout with the item's text in textViewId; null out of range. */
    public View a(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= a())
            return null;
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        TextView text = (TextView) (textViewId != 0 ? view.findViewById(textViewId) : view);
        text.setText(a(index));
        return view;
    }
}
