/*
 * Collects three star ratings for a booking's service provider and sends them to the web API.
 * onCreate takes the host activity and the Booking from the arguments. onCreateDialog builds the
 * view and wires the keyboard-hiding and comment-toggle listeners, and the rate button runs
 * submitRating. The reply goes to RateCallback, which chooses what happens next based on the host
 * type. onDismiss closes a RateActivity host whenever this dialog goes away.
 */
package com.melraro.matic.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.data.model.Booking;
import com.melraro.matic.data.model.Rate;
import com.melraro.matic.ui.activities.RateActivity;
import com.melraro.matic.util.AppUtils;

public class RateDialogFragment extends DialogFragment
        implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    /**
     * Set in onCreate and must be a BaseActivity. RateCallback and KeyboardHideFocusListener reach
     * the activity through this field.
     */
    BaseActivity host;

    RatingBar serviceRating;
    RatingBar communicationRating;
    RatingBar promptnessRating;
    ImageView providerImage;
    TextView providerName;
    EditText commentField;
    CheckBox additionalCommentsBox;

    int position = 0;
    Booking booking;


    public static RateDialogFragment newInstance(Booking booking, int position) {
        RateDialogFragment fragment = new RateDialogFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("booking", booking);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sends a request only when all three bars are above zero; otherwise it shows an
     * incomplete-rating message and makes no request. Ratings are floats, and the int casts
     * truncate them, so 3.5 stars is sent as 3.
     */
    private void submitRating(){
        final Rate rate = new Rate();

        boolean communicationSelected = communicationRating.getRating() > 0;
        boolean promptnessSelected = promptnessRating.getRating() > 0;
        boolean serviceRatingSelected = serviceRating.getRating() > 0;

        if(communicationSelected && promptnessSelected && serviceRatingSelected){
            rate.setC_rating_communication((int) communicationRating.getRating());
            rate.setC_rating_promptness((int) promptnessRating.getRating());
            rate.setC_rating_service((int) serviceRating.getRating());
            // The same booking value is shown as the provider name in onCreateDialog.
            rate.setC_u_service_provider(booking.getC_u_service_providers());
            rate.setC_m_visit(booking.getNameId());
            if (commentField.getText() != null) {

            }

            // RateCallback dismisses this progress indicator on both success and failure.
            host.showProgress(R.string.please_wait, R.string.sending_rating);
            host.getWebApi().rateServiceProvider(rate, new RateCallback(this));
        } else{
            host.showMessage(R.string.error_rate_not_complete);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.fragment_dialog_rate2);

        serviceRating = (RatingBar) dialog.findViewById(R.id.serviceRate);
        communicationRating = (RatingBar) dialog.findViewById(R.id.communicationRate);
        promptnessRating = (RatingBar) dialog.findViewById(R.id.promptnessRate);
        providerImage = (ImageView) dialog.findViewById(R.id.image);
        providerName = (TextView) dialog.findViewById(R.id.name);
        commentField = (EditText) dialog.findViewById(R.id.comment);
        additionalCommentsBox = (CheckBox) dialog.findViewById(R.id.checkbox_additional_comments);

        // Relies on booking having been read in onCreate, which runs before onCreateDialog.
        providerName.setText(booking.getC_u_service_providers());

        // Each listener keeps a reference to this fragment and reads host or commentField from it
        // when it fires.
        commentField.setOnFocusChangeListener(new KeyboardHideFocusListener(this));
        additionalCommentsBox.setOnCheckedChangeListener(new CommentToggleListener(this));

        dialog.findViewById(R.id.rate).setOnClickListener(this);
        dialog.findViewById(R.id.login_holder).setOnClickListener(this);

        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rate:
                submitRating();
                break;
            case R.id.login_holder:
                AppUtils.hideKeyboard(host, commentField);
                break;
        }
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    }

    /**
     * Runs before onCreateDialog, so host and booking are ready when the views are bound. The
     * arguments come from newInstance, and creating the fragment any other way leaves getArguments
     * without these keys.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (BaseActivity) getActivity();
        booking = (Booking) getArguments().getSerializable("booking");
        position = getArguments().getInt("position");
    }

    /**
     * Any dismissal also finishes a RateActivity host, whether the user closes the dialog or
     * RateCallback does, so that screen closes along with the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(getActivity() instanceof RateActivity){
            getActivity().finish();
        }
    }

}
