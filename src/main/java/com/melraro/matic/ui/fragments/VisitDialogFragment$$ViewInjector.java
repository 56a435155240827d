/*
 * Binds VisitDialogFragment's three radio buttons and three labels from an inflated layout. It
 * then attaches a listener object built around the target to each of the three option holders and
 * to the back and confirm views. Every lookup goes through findRequiredView, so the first id
 * missing from source stops injection with an error naming the field or method. reset nulls the
 * six view fields but leaves the five listeners on their views.
 */
package com.melraro.matic.ui.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class VisitDialogFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.fragments.VisitDialogFragment target, Object source) {
        View view;
        target.mCheck1 = (RadioButton) finder.findRequiredView(source, R.id.check1, "field 'mCheck1'");
        target.mCheck2 = (RadioButton) finder.findRequiredView(source, R.id.check2, "field 'mCheck2'");
        target.mCheck3 = (RadioButton) finder.findRequiredView(source, R.id.check3, "field 'mCheck3'");
        target.mName1 = (TextView) finder.findRequiredView(source, R.id.name1, "field 'mName1'");
        target.mName2 = (TextView) finder.findRequiredView(source, R.id.name2, "field 'mName2'");
        target.mName3 = (TextView) finder.findRequiredView(source, R.id.name3, "field 'mName3'");
        // The view local is reused for each clickable view, because only its listener is needed
        // and no field on the target holds it.
        view = finder.findRequiredView(source, R.id.holder1, "method 'viewClicked'");
        view.setOnClickListener(
                new VisitDialogClickListener1(target)
        );
        view = finder.findRequiredView(source, R.id.holder2, "method 'viewClicked'");
        view.setOnClickListener(
                new VisitDialogClickListener2(target)
        );
        view = finder.findRequiredView(source, R.id.holder3, "method 'viewClicked'");
        view.setOnClickListener(
                new VisitDialogClickListener3(target)
        );
        view = finder.findRequiredView(source, R.id.back, "method 'viewClicked'");
        view.setOnClickListener(
                new VisitDialogBackClickListener(target)
        );
        view = finder.findRequiredView(source, R.id.confirm, "method 'viewClicked'");
        view.setOnClickListener(
                new VisitDialogConfirmClickListener(target)
        );
    }

    public static void reset(com.melraro.matic.ui.fragments.VisitDialogFragment target) {
        target.mCheck1 = null;
        target.mCheck2 = null;
        target.mCheck3 = null;
        target.mName1 = null;
        target.mName2 = null;
        target.mName3 = null;
    }
}
