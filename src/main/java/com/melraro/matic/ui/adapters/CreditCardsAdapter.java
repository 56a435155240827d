/*
 * Shows credit cards in a RecyclerView, one row per card name, and passes a tapped card to the
 * hosting screen. Each bind stores the adapter position as a tag on the clickable row layout. The
 * holder's click handler reads that tag back, takes the card at that index from the adapter's
 * shared list and hands it to onCardSelected, but only when the activity is a
 * CreditCardsListActivity.
 */
package com.melraro.matic.ui.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.data.model.CreditCard;
import com.melraro.matic.ui.activities.CreditCardsListActivity;

import java.util.List;

public class CreditCardsAdapter extends RecyclerView.Adapter<CreditCardsAdapter.ViewHolder> {

    List<CreditCard> cards;
    Activity activity;

    public CreditCardsAdapter(Activity activity, List<CreditCard> cards) {
        this.cards = cards;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(CreditCardsAdapter.ViewHolder viewHolder, int position) {
        CreditCard card = cards.get(position);
        viewHolder.name.setText(card.getName());
        // The tag is rewritten on every bind, so a recycled row reports the card it now shows
        // rather than the one it showed before.
        viewHolder.holder.setTag(position);
    }

    @Override
    public CreditCardsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_item_credit_card, null, false);
        ViewHolder viewHolder = new ViewHolder(this, view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.holder)
        RelativeLayout holder;

        @InjectView(R.id.name)
        TextView name;

        final CreditCardsAdapter adapter;

        public ViewHolder(CreditCardsAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.inject(this, itemView);
            holder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag();
            // With any other activity no callback is made and the tap has no effect.
            if (adapter.activity instanceof CreditCardsListActivity) {
                CreditCardsListActivity activity = (CreditCardsListActivity) adapter.activity;
                activity.onCardSelected(adapter.cards.get(position));
            }
        }
    }

}
