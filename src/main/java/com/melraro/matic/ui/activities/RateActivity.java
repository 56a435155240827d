/*
 * Lets the user rate a booking's service provider on service, communication and promptness, with
 * an optional comment. onCreate reads the booking from the intent and shows the provider name.
 * Tapping the comment box shows a hide-keyboard action, and tapping that action hides the keyboard
 * and clears the comment box's focus. Tapping rate sends the three ratings to the server only when
 * each is above zero; otherwise it shows an incomplete-rating message.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.Rate;
import com.melraro.matic.util.AppUtils;

public class RateActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

    @InjectView(R.id.serviceRate)
    RatingBar mServiceRate;

    @InjectView(R.id.communicationRate)
    RatingBar mCommunicationRate;

    @InjectView(R.id.promptnessRate)
    RatingBar mPromptnessRate;

    @InjectView(R.id.image)
    ImageView mImage;

    @InjectView(R.id.name)
    TextView mName;

    @InjectView(R.id.comment)
    EditText mComment;

    Booking booking;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.fragment_dialog_rate, false);
        ButterKnife.inject(this);
        // The booking extra is required; without it, the next line throws a NullPointerException.
        booking = (Booking) getIntent().getSerializableExtra("booking");
        // position is 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        mName.setText(booking.getC_u_service_providers());
        mComment.setOnFocusChangeListener(new RateFocusChangeListener(this));
    }

    /**
     * Also clears the comment box's focus and removes the action text that viewClicked set when
     * the box was tapped.
     */
    private void hideKeyboard() {
        AppUtils.hideKeyboard(RateActivity.this);
        mComment.clearFocus();
        hideActionText();
    }


    @OnClick({R.id.rate, R.id.comment})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.rate:
                submitRating();
                break;

            case R.id.comment:
                setActionText(R.string.hide_keyboard);
                break;
        }
    }

    private void submitRating() {
        Rate rate = new Rate();

        // allRated ends true only when all three bars are above zero. For example, ratings 3, 0
        // and 5 give false, and nothing is sent.
        boolean allRated = true;

        if (mCommunicationRate.getRating() > 0)
            allRated = true;
        else
            allRated = false;

        if (mPromptnessRate.getRating() > 0)
            allRated &= true;
        else
            allRated &= false;

        if (mServiceRate.getRating() > 0)
            allRated &= true;
        else
            allRated &= false;

        if (allRated) {
            // RatingBar returns a float, so the cast drops any fraction; a rating of 3.5 is sent
            // as 3.
            rate.setC_rating_communication((int) mCommunicationRate.getRating());
            rate.setC_rating_promptness((int) mPromptnessRate.getRating());
            rate.setC_rating_service((int) mServiceRate.getRating());

            rate.setC_u_service_provider(booking.getC_u_service_providers());
            rate.setC_m_visit(booking.getNameId());

            if (mComment.getText() != null) {
            }

            // Progress is shown before the request starts, and the response goes to
            // RateSubmitCallback.
            showProgress(R.string.please_wait, R.string.sending_rating);
            getWebApi().rateServiceProvider(rate, new RateSubmitCallback(this));
        } else {
            showMessage(R.string.error_rate_not_complete);
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.serviceRate:

                break;
        }
    }

    @Override
    protected void onActionClicked() {
        super.onActionClicked();
        hideKeyboard();
    }

}
