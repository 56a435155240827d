/*
 * Shows the user's saved credit cards in a vertical list and starts the add-card screen.
 * onCreateView binds the list, attaches the state view to it and keeps the host as
 * BillingActivity. loadCards hides the state view and requests the cards through
 * CreditCardCallback. showCards then puts the result into a new adapter and shows the state view
 * again.
 */
package com.melraro.matic.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseFragment;
import com.melraro.matic.data.model.CreditCard;
import com.melraro.matic.ui.activities.BillingActivity;
import com.melraro.matic.ui.activities.CreditCardActivity;
import com.melraro.matic.ui.adapters.CreditCardsAdapter;

import java.util.List;

public class BillingFragment extends BaseFragment {

    boolean loading = false, loaded = false, addCardRequested = false;
    LinearLayoutManager layoutManager;
    List<CreditCard> cards;
    @InjectView(R.id.recyclerView) RecyclerView mRecyclerView;

    /**
     * Set in onCreateView. startAddCard and onAddCardClicked dereference it, so the view must be
     * created before either runs.
     */
    BillingActivity activity;

    // Called by the card loading callback with the loaded cards.
    void showCards(List<CreditCard> cards){
        this.cards = cards;

        CreditCardsAdapter adapter = new CreditCardsAdapter(getBaseActivity(), cards);
        mRecyclerView.setAdapter(adapter);
        showStateView();
    }

    /**
     * Needs an address from the activity. Without one, no card screen opens and
     * message_cant_add_card goes to showMessage instead. The result returns to the activity under
     * request code 422.
     */
    final void startAddCard(){
        if(activity.getAddress() != null) {
            Intent next = new Intent(activity, CreditCardActivity.class);
            next.putExtra("add_no_job", true);
            next.putExtra("address", activity.getAddress());
            activity.startActivityForResult(next, 422);
        }else
            showMessage(R.string.message_cant_add_card);
    }

    public void loadCards(){
        hideStateView();
        getWebApi().getCards(new CreditCardCallback(this));
    }

    public  void onAddCardClicked(){
        // Without an address this does nothing, while startAddCard would show
        // message_cant_add_card.
        if(activity.getAddress() != null) {
            startAddCard();
        }
    }

    @Override
    public void w() {
        // addCardRequested decides between starting the add-card flow and reloading the cards.
        if(addCardRequested)
            startAddCard();
        else
            loadCards();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout params are not resolved against
        // the container.
        View rootView = inflater.inflate(R.layout.fragment_billing, null, false);
        ButterKnife.inject(this, rootView);
        attachStateView(mRecyclerView);

        // The cast assumes the host is a BillingActivity; any other host throws ClassCastException
        // here.
        activity = (BillingActivity) getActivity();

        layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The state view stays hidden until showCards displays the loaded cards.
        hideStateView();
    }
}
