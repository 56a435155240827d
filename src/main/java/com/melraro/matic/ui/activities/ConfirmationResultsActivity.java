/*
 * Shows the end of a booking. It records a "Booking Paid" analytics event for a new job and offers
 * a rate dialog until UserSession reports that it was shown. Every exit, including back, leads to
 * a fresh home screen. The dialog's three buttons are handled by listener objects holding this
 * activity, and openPlayStore opens the store entry for this package.
 */
package com.melraro.matic.ui.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.util.Navigator;
import com.melraro.matic.util.UserSession;
import com.localytics.android.Localytics;

import java.util.HashMap;
import java.util.Map;

public class ConfirmationResultsActivity extends BaseActivity {

    @InjectView(R.id.message)
    TextView mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_confirmation_results, false);
        ButterKnife.inject(this);
        // An "edit" extra skips the paid event, and so does a missing job.
        if (!getIntent().hasExtra("edit")) {
            Job job = getApp().getJob();
            if (job != null) {
                Map<String, String> attributes = new HashMap<>();
                attributes.put("job type", job.getC_job_type());
                attributes.put("service type", job.getC_m_service_type());
                attributes.put("payment status", job.getC_status());
                attributes.put("price", job.getC_price());
                Localytics.tagEvent("Booking Paid", attributes);
            }
        }

        // The dialog appears on each visit until UserSession reports that it has been shown.
        if (!UserSession.isRateDialogShown(this))
            showRateDialog();
    }

    @OnClick({R.id.share, R.id.cleaning})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                shareApp();
                break;
            case R.id.cleaning:
                goHome();
                break;
        }
    }

    /**
     * Both the hardware back key and the toolbar back go home instead of returning to the booking
     * flow.
     */
    @Override
    protected void onBackKey(int keyCode, KeyEvent event) {
        goHome();

    }


    @Override
    protected void onBack() {
        goHome();
    }

    private void shareApp() {
        Navigator.share(this, R.string.share, R.string.normal_share_message);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task and starts home as the
     * only one. RESULT_OK is set before finish for any caller waiting on a result.
     */
    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    private void showRateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle(R.string.rate_app_title);

        // set dialog message
        alertDialogBuilder
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app,new ConfirmationResultsPositiveListener(this))

                .setNeutralButton(R.string.remind_later,new ConfirmationResultsNeutralListener(this))

                .setNegativeButton(R.string.no_thanks,new ConfirmationResultsNegativeListener(this));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }


    /**
     * Tries the market: scheme first; when no app handles it, the ActivityNotFoundException branch
     * opens the web store page for the same package id.
     */
    final void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
