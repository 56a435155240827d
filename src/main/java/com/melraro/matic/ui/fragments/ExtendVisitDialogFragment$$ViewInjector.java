package com.melraro.matic.ui.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

/**
 * Binds ExtendVisitDialogFragment's radio buttons and labels to views in an inflated layout, and
 * reset clears them again. inject looks up each view by id through the finder, casts it and stores
 * it on the target. It then gives five clickable views (three option holders, back and confirm)
 * each their own listener object built around the target. reset nulls only the six view fields, so
 * the listeners stay attached to their views.
 */
public class ExtendVisitDialogFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.fragments.ExtendVisitDialogFragment target, Object source) {
        View view;
        // findRequiredView puts the description string in its error when the id is absent from
        // source, so a layout missing any of these ids fails here rather than at first use.
        target.mCheck1 = (RadioButton) finder.findRequiredView(source, R.id.check1, "field 'mCheck1'");
        target.mCheck2 = (RadioButton) finder.findRequiredView(source, R.id.check2, "field 'mCheck2'");
        target.mCheck3 = (RadioButton) finder.findRequiredView(source, R.id.check3, "field 'mCheck3'");
        target.mName1 = (TextView) finder.findRequiredView(source, R.id.name1, "field 'mName1'");
        target.mName2 = (TextView) finder.findRequiredView(source, R.id.name2, "field 'mName2'");
        target.mName3 = (TextView) finder.findRequiredView(source, R.id.name3, "field 'mName3'");
        view = finder.findRequiredView(source, R.id.holder1, "method 'viewClicked'");
        view.setOnClickListener(
                new ExtendVisitClickListener1(target)
        );
        view = finder.findRequiredView(source, R.id.holder2, "method 'viewClicked'");
        view.setOnClickListener(
                new ExtendVisitClickListener2(target)
        );
        view = finder.findRequiredView(source, R.id.holder3, "method 'viewClicked'");
        view.setOnClickListener(
                new ExtendVisitClickListener3(target)
        );
        view = finder.findRequiredView(source, R.id.back, "method 'viewClicked'");
        view.setOnClickListener(
                new ExtendVisitBackClickListener(target)
        );
        view = finder.findRequiredView(source, R.id.confirm, "method 'viewClicked'");
        view.setOnClickListener(
                new ExtendVisitConfirmClickListener(target)
        );
    }

    public static void reset(com.melraro.matic.ui.fragments.ExtendVisitDialogFragment target) {
        target.mCheck1 = null;
        target.mCheck2 = null;
        target.mCheck3 = null;
        target.mName1 = null;
        target.mName2 = null;
        target.mName3 = null;
    }
}
