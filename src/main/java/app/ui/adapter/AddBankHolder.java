/*
 * Holds one row view for the add-bank-card entry under two field names, root and addBankLayout,
 * that point to the same view.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AddBankHolder extends RecyclerView.ViewHolder {


    public AddBankHolder(View view) {
        super(view);
        this.root = view;
        this.addBankLayout = view;
    }

    public final View root;
    // MenuAdapter reads the row as addBankLayout.
    public final View addBankLayout;

}
