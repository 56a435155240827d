/*
 * Handles the reply to a payment authorisation request by parsing it and, if authorised, passing
 * it to the activity to save the card, or otherwise showing the returned message. Both failure
 * paths end by redrawing the activity's state.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.telr.ResultCallback;
import com.melraro.matic.telr.data.AuthorisationResponse;
import com.melraro.matic.telr.parse.AuthorisationParser;

class PaymentAuthCallback implements ResultCallback {

    final CreditCardActivity activity;
    PaymentAuthCallback(CreditCardActivity activity){this.activity = activity;}

    @Override
    public void onSuccess(String response) {
        AuthorisationResponse authResponse = AuthorisationParser.parse(response);
        if (authResponse.isSuccessful()) {
            activity.saveCard(authResponse);
        }
        else {
            activity.showMessageDialog(authResponse.getMessage());
            activity.showState();
        }
    }

    @Override
    public void onFailure(String response) {
        // A transport failure shows no message and only refreshes the activity's state.
        activity.showState();
    }

}
