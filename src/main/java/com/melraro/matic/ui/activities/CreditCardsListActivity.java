/*
 * Lists the customer's saved cards during a booking and routes the next step. On a non-rooted
 * device onCreate sets up the list and starts the card request handled by CreditCardsLoadCallback,
 * and showCards puts a list on screen. Tapping a card asks the backend to verify it against the
 * current job's hash. An OK result for 318 or 422 opens the confirmation screen and closes this
 * one, and both back paths ask before cancelling.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.core.WizardActivity;
import com.melraro.matic.core.CompletionListener;
import com.melraro.matic.data.model.CreditCard;
import com.melraro.matic.data.model.VerifyCard;
import com.melraro.matic.telr.support.RootDetector;
import com.melraro.matic.ui.adapters.CreditCardsAdapter;

import java.util.List;

public class CreditCardsListActivity extends WizardActivity implements CompletionListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;

    /**
     * Holds the last list passed to showCards.
     */
    List<CreditCard> cards;
    boolean cardsChanged = false;
    boolean editMode = false;

    private void loadCards() {
        hideState();
        getWebApi().getCards(new CreditCardsLoadCallback(this));
    }

    private void confirmCancel() {
        showConfirmDialog(R.string.payment, R.string.confirm_cancel_booking, new GoHomeNavigationListener(this));
    }

    /**
     * Sets a fresh adapter on each call, so a reload rebuilds the whole list. showState pairs with
     * the hideState in loadCards.
     */
    void showCards(List<CreditCard> creditCards) {
        cards = creditCards;
        CreditCardsAdapter adapter = new CreditCardsAdapter(this, creditCards);
        mRecyclerView.setAdapter(adapter);

        showState();
    }

    @Override
    protected void onBackKey(int keyCode, KeyEvent event) {
        confirmCancel();
    }

    /**
     * Needs a current job in the app, since its hash ties the verification to the booking.
     * AuthorizationCallback receives the reply.
     */
    public void onCardSelected(CreditCard card) {
        showProgress(R.string.please_wait, R.string.please_wait);
        VerifyCard verifyCard = new VerifyCard(card.getId(), getApp().getJob().getC_hash());
        getWebApi().verifyCard(verifyCard, new AuthorizationCallback(this));
    }

    /**
     * This activity is also the listener for the rooted-device error dialog, so dismissing that
     * error closes the screen.
     */
    @Override
    public void onComplete() {
        finish();
    }

    /**
     * finish() only schedules closing, so the statements after it still run; for 422 that includes
     * a new card load. In edit mode the confirmation screen receives the edit extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 318:
                if (resultCode == Activity.RESULT_OK) {
                    Intent i = new Intent(this, ConfirmationResultsActivity.class);
                    if (editMode) {
                        i.putExtra("edit", true);
                    }
                    startActivity(i);
                    setResult(Activity.RESULT_OK);
                    finish();
                    cardsChanged = true;
                }
                break;
            // 422 is a card added through CreditCardActivity from onActionClicked.
            case 422:
                if (resultCode == Activity.RESULT_OK) {
                    startActivity(new Intent(this, ConfirmationResultsActivity.class));
                    setResult(Activity.RESULT_OK);
                    finish();
                    cardsChanged = true;
                    loadCards();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a rooted device no layout is inflated and no cards load. Only the error dialog shows.
        if (RootDetector.isRooted()) {
            showMessageDialog(R.string.error, R.string.error_message_rooted, this);
        } else {
            if (getIntent().hasExtra("payment_for_edit")) {
                editMode = true;
            }
            setContentWithState(R.layout.fragment_billing, true);
            ButterKnife.inject(this);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);

            setActionIcon(R.drawable.add_card);
            showCancelIcon();

            loadCards();
        }

    }

    @Override
    protected void onBack() {
        confirmCancel();
    }

    /**
     * No extras are added, so CreditCardActivity runs in job mode.
     */
    @Override
    protected void onActionClicked() {
        super.onActionClicked();
        Intent i = new Intent(this, CreditCardActivity.class);
        startActivityForResult(i, 422);
    }
}
