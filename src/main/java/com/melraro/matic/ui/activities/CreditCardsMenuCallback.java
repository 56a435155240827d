/*
 * Retrofit callback for the card list on the menu activity. A non-empty list is shown, and a null
 * or empty list shows the no-cards error state with its title and description strings. A network
 * failure shows the Retrofit error.
 */
package com.melraro.matic.ui.activities;

import com.melraro.matic.R;
import com.melraro.matic.data.model.CreditCard;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CreditCardsMenuCallback implements Callback {

    final CreditCardsListMenuActivity activity;

    CreditCardsMenuCallback(CreditCardsListMenuActivity activity) {
        this.activity = activity;
    }

    @Override public void success(Object o, Response response) {
        onCardsLoaded((List<CreditCard>) o, response);
    }

    public void onCardsLoaded(List<CreditCard> cards, Response response) {
        if (cards != null && cards.size() > 0) {
            activity.showCards(cards);
        } else {
            activity.showErrorState(R.string.no_cards, R.string.no_cards_desc, false);
        }
    }

    @Override public void failure(RetrofitError retrofitError) {
        activity.showRetrofitError(retrofitError);
    }
}
