/*
 * Backs an expandable FAQ list with two string resource arrays. Each entry of the faq array is a
 * group title, and the entry at the same index of faq_description is that group's only child.
 * Group and child rows reuse the list's convertView, keeping a small holder in each view's tag so
 * the text view is looked up once per inflated row. Children cannot be selected and ids are not
 * stable.
 */
package com.melraro.matic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;

public class FaqAdapter extends BaseExpandableListAdapter {

    String []groupTitles;
    String []childDescriptions;
    Context context;
    
    public FaqAdapter(Context context) {
        this.context = context;
        // The arrays are matched by index, so faq_description needs at least as many entries as
        // faq; otherwise expanding a later group throws ArrayIndexOutOfBoundsException.
        groupTitles = context.getResources().getStringArray(R.array.faq);
        childDescriptions = context.getResources().getStringArray(R.array.faq_description);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has exactly one child, so the group index
        // alone picks the description.
        return childDescriptions[groupPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        DescriptionViewHolder descriptionViewHolder;
        // A null convertView means there is no row to reuse: inflate one and attach a new holder
        // as its tag. Otherwise the tag already holds the holder built for that view.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.list_item_faq_description, null, false);
            descriptionViewHolder = new DescriptionViewHolder(convertView);
            convertView.setTag(descriptionViewHolder);
        } else {
            descriptionViewHolder = (DescriptionViewHolder) convertView.getTag();
        }
        descriptionViewHolder.text.setText(childDescriptions[groupPosition]);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one, so every group expands to exactly its own description.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        TitleViewHolder titleViewHolder;
        // Same reuse pattern as getChildView, using the title layout.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.list_item_faq_title, null, false);
            titleViewHolder = new TitleViewHolder(convertView);
            convertView.setTag(titleViewHolder);
        } else {
            titleViewHolder = (TitleViewHolder) convertView.getTag();
        }
        titleViewHolder.text.setText(groupTitles[groupPosition]);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public static class DescriptionViewHolder {

        @InjectView(R.id.text)
        TextView text;

        public DescriptionViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }

    public static class TitleViewHolder {
        @InjectView(R.id.text)
        TextView text;

        public TitleViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }
}
