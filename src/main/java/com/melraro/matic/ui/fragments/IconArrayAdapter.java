/*
 * Adapts a string-array resource into list rows that each also show an icon from a parallel
 * typed-array resource of drawables. The constructor loads every icon up front; getView lets the
 * base adapter fill the text view, then sets the icon at the same position.
 */
package com.melraro.matic.ui.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

class IconArrayAdapter extends ArrayAdapter {

    int imageViewId;
    Drawable[] drawables;

    public IconArrayAdapter(Context context, int resource, int stringViewId, int imageViewId, int textValuesRsc, int iconsRsc) {
        super(context, resource, stringViewId, context.getResources().getStringArray(textValuesRsc));
        this.imageViewId = imageViewId;
        TypedArray typedArray = context.getResources().obtainTypedArray(iconsRsc);
        drawables = new Drawable[typedArray.length()];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = typedArray.getDrawable(i);
        }
        // Releases the typed array once every drawable has been copied out of it.
        typedArray.recycle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View parentView = super.getView(position, convertView, parent);
        ImageView imageView = (ImageView) parentView.findViewById(imageViewId);
        // Position indexes both arrays, so the icon array must be at least as long as the string
        // array.
        imageView.setImageDrawable(drawables[position]);
        return parentView;
    }
}
