/*
 * Connects ProfileInfoFragment's three form fields, save button and container to the views of an
 * inflated layout, and reset nulls those same five fields. The save view is stored in mSave and
 * also given a listener object built around the target, so one lookup serves both the field and
 * the click handler.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.melraro.matic.R;

public class ProfileInfoFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.fragments.ProfileInfoFragment target, Object source) {
        View view;
        target.mName = (FormEditText) finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mEmail = (FormEditText) finder.findRequiredView(source, R.id.email, "field 'mEmail'");
        target.mPhone = (FormEditText) finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        // The description names both uses, so a missing save id reports both in the failure
        // message.
        view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onSaveClicked'");
        target.mSave = (Button) view;
        view.setOnClickListener(
                new SaveClickListener(target)
        );
        target.mContainer = (RelativeLayout) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    }

    public static void reset(com.melraro.matic.ui.fragments.ProfileInfoFragment target) {
        target.mName = null;
        target.mEmail = null;
        target.mPhone = null;
        target.mSave = null;
        target.mContainer = null;
    }
}
