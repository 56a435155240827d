/*
 * Retrofit callback for a BillingFragment's credit-card request. On success the body is cast to a
 * card list: a non-empty list is shown, and a null or empty one starts adding a card. Failure
 * shows the error and clears addCardRequested.
 */
package com.melraro.matic.ui.fragments;

import com.melraro.matic.data.model.CreditCard;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CreditCardCallback implements Callback {
    final BillingFragment fragment;

    CreditCardCallback(BillingFragment fragment) {
        this.fragment = fragment;
    }

    public void handleCards(List<CreditCard> cards, Response response) {
        if (cards != null && cards.size() > 0) {
            fragment.showCards(cards);
            fragment.showStateView();
        } else {
            fragment.startAddCard();
        }
        // This is set on both branches, so it is true after any successful response, including an
        // empty one.
        fragment.addCardRequested = true;
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.showRetrofitError(error);
        fragment.addCardRequested = false;
    }

    @Override
    public void success(Object cards, Response response) {
        handleCards((List<CreditCard>) cards, response);
    }
}
