/*
 * Click handler that opens the order detail for the order at a stored position, with a stored
 * status, through OrderAdapter.openOrderDetail.
 */
package app.order.list.item;

import android.view.View;

import com.prinolor.pdl.constant.OrderStatus;

public final class StatusClickListener implements View.OnClickListener {
    public final OrderAdapter owner;
    public final OrderStatus status;
    public final int position;

    public StatusClickListener(OrderAdapter owner, OrderStatus status, int position) {
        this.owner = owner;
        this.status = status;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        OrderAdapter owner = this.owner;
        // The order is looked up when clicked, at the position captured when the listener was
        // built.
        OrderAdapter.openOrderDetail(owner, status, owner.orders.get(position));
    }
}
