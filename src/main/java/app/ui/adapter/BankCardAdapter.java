/*
 * Lists bank cards followed by one trailing add-card row. getItemCount adds one to the list size,
 * getItemViewType marks only the last position as type 1, and onCreateViewHolder and
 * onBindViewHolder switch on that type to build and wire either a BankCardHolder or an
 * AddBankHolder.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.BankCard;

import java.util.List;

public final class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, so changes to it show up in the counts and bindings that
     * follow.
     */
    public final List<BankCard> bankCards;

    @Override
    public int getItemCount() {
        // one extra item at the end for the "add bank card" entry
        return this.bankCards.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets type 1. For example, 3 cards give a count of 4, so position
        // 3 is the add row and positions 0 to 2 are cards. An empty list still gives one row, the
        // add entry.
        return position == this.getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case 0:
                BankCardHolder cardHolder = (BankCardHolder) holder;
                break;
            case 1:
                AddBankHolder addBankHolder = (AddBankHolder) holder;
                // The shared listener is set again on every bind, so a reused add row always
                // dispatches the same action.
                addBankHolder.root.setOnClickListener(BankAddClickListener.INSTANCE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_bank, parent, false);
                holder = new AddBankHolder(view);
                break;
            // Any type other than 1, in practice 0, inflates the card layout.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
                holder = new BankCardHolder(view);
        }

        return holder;
    }

    public BankCardAdapter(List<BankCard> bankList) {
        super();
        this.bankCards = bankList;
    }
}
