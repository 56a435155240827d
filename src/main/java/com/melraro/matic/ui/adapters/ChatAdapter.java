/*
 * Feeds a ListView from the ampm strings: position 0 is a fixed time header, and each later
 * position shows ampm[position - 1] in one of two alternating layouts. getItemViewType and
 * getViewTypeCount tell the list which rows may share a recycled view, and getView checks the
 * holder's type before reusing one.
 */
package com.melraro.matic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;

public class ChatAdapter extends ArrayAdapter<String> {

    Context context;
    @Override
    public int getCount() {
        // Adds one row for the header, so three strings give four rows.
        return ampm.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is type 0, even positions use the available-time layout (1) and odd ones the
        // client layout (2), so positions 1 and 3 are client rows and 2 is an available-time row.
        if (position == 0) {
            return 0;
        } else if (position % 2 == 0) {
            return 1;
        } else return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View cView;
        ViewHolder holder;
        if (position == 0) {
            // The header is inflated again on every call and its view gets no tag.
            cView = LayoutInflater.from(context).inflate(R.layout.list_item_chat_time, viewGroup, false);
            holder = new ViewHolder(cView);
            holder.text.setText("Today 10:17 am");
        } else {
            if (getItemViewType(position) == 1) {
                // A recycled view is reused only when its holder was built for the same type.
                if (view == null || ((ViewHolder) view.getTag()).type != 1) {
                    cView = LayoutInflater.from(context).inflate(R.layout.list_item_available_time, viewGroup, false);
                    holder = new ViewHolder(cView);
                    holder.type = 1;
                    cView.setTag(holder);
                } else {
                    cView = view;
                    holder = (ViewHolder) view.getTag();

                }
            } else {
                if (view == null || ((ViewHolder) view.getTag()).type != 2) {
                    cView = LayoutInflater.from(context).inflate(R.layout.list_item_chat_client, viewGroup, false);
                    holder = new ViewHolder(cView);
                    holder.type = 2;
                    cView.setTag(holder);
                } else {
                    cView = view;
                    holder = (ViewHolder) view.getTag();

                }

            }

            holder.text.setText(ampm[position - 1]);
        }
        return cView;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three values that getItemViewType returns.
        return 3;
    }

    public static class ViewHolder {
        @InjectView(R.id.text)
        TextView text;
        /**
         * Stays 0 for the header and is set to 1 or 2 by getView for the other rows.
         */
        int type = 0;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    String[] ampm;

    protected ChatAdapter() {
        super(null, 0);
    }

}
