/*
 * Retrofit callback for a card authorization request made from the card-list activity, and both
 * outcomes first dismiss the progress dialog. A successful authorization opens the confirmation
 * screen, with the "edit" extra when the activity is in edit mode, then returns RESULT_OK and
 * finishes. A declined one shows the authorization message, and a network failure shows the
 * Retrofit error.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.melraro.matic.telr.data.Authorization;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AuthorizationCallback implements Callback {

    final CreditCardsListActivity activity;

    AuthorizationCallback(CreditCardsListActivity activity) {
        this.activity = activity;
    }

    @Override public void success(Object o, Response response) {
        onAuthorized((Authorization) o, response);
    }

    public void onAuthorized(Authorization authorization, Response response) {
        Log.e("success", "success");
        activity.dismissProgress();
        // This is set before the outcome check, so the activity records a change even when the
        // authorization is declined.
        activity.cardsChanged = true;
        if (authorization.isSuccessful()) {
            Intent intent = new Intent(activity, ConfirmationResultsActivity.class);
            if (activity.editMode) {
                intent.putExtra("edit", true);
            }
            activity.startActivity(intent);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showMessageDialog(authorization.getAuth_message());
        }
    }

    @Override public void failure(RetrofitError retrofitError) {
        Log.e("failure", "failure");
        activity.dismissProgress();
        activity.showRetrofitError(retrofitError);
    }
}
