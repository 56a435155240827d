/*
 * Retrofit callback for the card list. A non-empty list is shown, while a null or empty list opens
 * CreditCardActivity with request code 422 instead of showing an empty list. A network failure
 * shows the Retrofit error.
 */
package com.melraro.matic.ui.activities;

import android.content.Intent;

import com.melraro.matic.data.model.CreditCard;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CreditCardsLoadCallback implements Callback {
    final CreditCardsListActivity activity;

    CreditCardsLoadCallback(CreditCardsListActivity activity) {
        this.activity = activity;
    }

    @Override public void success(Object o, Response response) {
        onCardsLoaded((List<CreditCard>) o, response);
    }

    public void onCardsLoaded(List<CreditCard> cards, Response response) {
        if (cards != null && cards.size() > 0) {
            activity.showCards(cards);
        } else {
            Intent intent = new Intent(activity, CreditCardActivity.class);
            activity.startActivityForResult(intent, 422);
        }
    }

    @Override public void failure(RetrofitError retrofitError) {
        activity.showRetrofitError(retrofitError);
    }
}
