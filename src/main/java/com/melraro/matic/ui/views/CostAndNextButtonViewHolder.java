/*
 * Shows a job's total hours, hourly rate and price with currency above a next button. The
 * constructor binds the views and shows zero values; bind then overwrites them from a job and its
 * service, and hideDetails hides the four figures while leaving the button visible.
 */
package com.melraro.matic.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.data.model.Job;
import com.melraro.matic.data.model.Service;

public class CostAndNextButtonViewHolder {
    @InjectView(R.id.total_hours)
    TextView mTotalHoursTextView;
    @InjectView(R.id.currency)
    TextView mCurrencyTextView;
    @InjectView(R.id.amount)
    TextView mAmountTextView;
    @InjectView(R.id.hour_rate)
    TextView mHourRateTextView;
    @InjectView(R.id.next)
    Button mNextButton;

    Context context;

    public CostAndNextButtonViewHolder(View root) {
        this.context = root.getContext();
        ButterKnife.inject(this, root);
        setHours(0);
        setHourRate(0, "");
        setAmount(0, "");
    }

    public void hideDetails() {
        mTotalHoursTextView.setVisibility(View.GONE);
        mHourRateTextView.setVisibility(View.GONE);
        mCurrencyTextView.setVisibility(View.GONE);
        mAmountTextView.setVisibility(View.GONE);
    }

    public void setAmount(double amount, String currency) {
        // Plain double-to-string conversion, so an amount of 25 shows as 25.0.
        mAmountTextView.setText(amount + "");
        mCurrencyTextView.setText(currency);
    }

    public void setHours(int hours) {
        // Exactly one hour uses the singular string; any other count, zero included, uses the
        // plural.
        mTotalHoursTextView.setText(String.format("%d %s",
                hours,
                context.getString(hours == 1 ? R.string.hour : R.string.hours)));

    }

    public void bind(Job job, Service service) {
        // A null service gives an empty currency for both the rate and the amount.
        String currency = service == null ? "" : service.getC_currency();

        if (job != null) {
            if (!TextUtils.isEmpty(job.getC_duration())) {
                // Duration text that is not an integer throws NumberFormatException from the
                // parse.
                setHours(Integer.valueOf(job.getC_duration()));
            }
            if (!TextUtils.isEmpty(job.getHoursPrice()) && !TextUtils.isEmpty(job.getC_duration())) {
                // The rate is the hours price divided by the duration: a price of 60 over a
                // duration of 3 shows as (20.00 currency/hour).
                setHourRate(Double.valueOf(job.getHoursPrice()) / Double.valueOf(job.getC_duration()) ,currency);
            }

            setAmount(Double.valueOf(job.getC_price()), currency);
        }
    }

    public void setHourRate(double rate, String currency) {
        mHourRateTextView.setText(String.format("(%.2f %s/%s)",
                rate,
                currency,
                context.getString(R.string.hour)));
    }


}
