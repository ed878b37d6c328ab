package app.order.list.item;

import android.view.View;

import app.ui.adapter.BaseViewHolder;

/**
 * The row of an order received and waiting for its review; OrderAdapter binds its views.
 */
public final class OrderReceiptHolder extends BaseViewHolder {

    public OrderReceiptHolder(View view) {
        super(view);
    }
}
