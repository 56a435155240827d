/*
 * Shows one tutorial page built from four resource ids passed through its arguments bundle: an
 * image, a background image, a title and a description. newInstance stores the ids and
 * onCreateView reads them back under the same keys, so both must change together. The skip button
 * marks the tutorial as shown, opens the home screen and finishes the hosting activity.
 */
package com.melraro.matic.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;
import com.melraro.matic.ui.activities.HomeActivity;
import com.melraro.matic.util.UserSession;

public class IntroductionFragment extends Fragment implements View.OnClickListener {

    /**
     * The ids travel in the arguments bundle rather than in fields, so the framework can hand them
     * back when it recreates the fragment.
     */
    public static IntroductionFragment newInstance(int imgRsc, int background, int ttlRsc, int descRsc) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle args = new Bundle();
        args.putInt("img_rsc", imgRsc);
        args.putInt("ttl_rsc", ttlRsc);
        args.putInt("background_rsc", background);
        args.putInt("desc_rsc", descRsc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is saved before leaving, and the activity is finished afterwards so that going
        // back does not return to this tutorial page.
        UserSession.markTutorialShown(getActivity());
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int img = getArguments().getInt("img_rsc");
        int ttl = getArguments().getInt("ttl_rsc");
        int background = getArguments().getInt("background_rsc");
        int desc = getArguments().getInt("desc_rsc");

        View v = inflater.inflate(R.layout.fragment_introduction, null);
        ImageView introductionImage = ButterKnife.findById(v, R.id.introductionImage);
        ImageView backImage = ButterKnife.findById(v, R.id.backgroundImage);
        TextView title = ButterKnife.findById(v, R.id.introductionTitle);
        TextView description = ButterKnife.findById(v, R.id.introductionDescription);
        Button skipButton = ButterKnife.findById(v, R.id.skip);
        skipButton.setOnClickListener(this);
        introductionImage.setImageResource(img);
        backImage.setImageResource(background);
        title.setText(ttl);
        description.setText(desc);
        return v;
    }

}
