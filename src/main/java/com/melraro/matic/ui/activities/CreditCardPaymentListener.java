/*
 * Handles the payment gateway's reply for the card screen by trying two parsers in turn. A reply
 * that parses as a web-view response is kept on the activity and opens PaymentWebViewActivity with
 * request code 3214. Otherwise the reply is read as an authorisation: status "A" saves the card,
 * and any other non-empty message is shown in a dialog.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.melraro.matic.telr.ResultCallback;
import com.melraro.matic.telr.data.AuthorisationResponse;
import com.melraro.matic.telr.parse.AuthorisationParser;
import com.melraro.matic.telr.parse.WebViewResponseParser;

class CreditCardPaymentListener implements ResultCallback {

    final CreditCardActivity activity;

    CreditCardPaymentListener(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(String response) {
        // The field is overwritten on every reply, so a reply that is not a web-view response
        // leaves it null.
        activity.webViewResponse = WebViewResponseParser.parse(response);
        if (activity.webViewResponse != null) {
            Intent intent = new Intent(activity, PaymentWebViewActivity.class);
            intent.putExtra("web_view", activity.webViewResponse);
            activity.startActivityForResult(intent, 3214);
        } else {
            AuthorisationResponse authorisationResponse = AuthorisationParser.parse(response);
            // The null check comes first because the parser can return null, and a null result
            // shows nothing before showState.
            if (authorisationResponse != null && "A".equals(authorisationResponse.getStatus())) {
                activity.saveCard(authorisationResponse);
            } else if (authorisationResponse != null && !TextUtils.isEmpty(authorisationResponse.getMessage())) {
                activity.showMessageDialog(authorisationResponse.getMessage());
            }
            // Runs whether or not authorisation succeeded, after saveCard() as well.
            activity.showState();
        }
    }

    /**
     * The failure message is dropped; only showState runs.
     */
    @Override public void onFailure(String message) {
        activity.showState();
    }
}
