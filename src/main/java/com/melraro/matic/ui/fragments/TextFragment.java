/*
 * Displays a string passed through its arguments in a TextView that forms the whole fragment view.
 */
package com.melraro.matic.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melraro.matic.R;

public class TextFragment extends Fragment {
    public static TextFragment newInstance(String content) {
        TextFragment fragment = new TextFragment();
        Bundle args = new Bundle();
        args.putString("Content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a TextView, or this cast fails.
        TextView textView = (TextView) inflater.inflate(R.layout.simple_drawee_view, container, false);
        String content = getArguments().getString("Content");
        // Null or empty content leaves whatever text the layout already sets.
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
        return textView;
    }
}
