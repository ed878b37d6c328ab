package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Extends RecyclerView.ViewHolder directly, so BaseViewHolder helpers are not available here.
 */
public final class BankCardHolder extends RecyclerView.ViewHolder {

    public BankCardHolder(View view) {
        super(view);
    }
}
