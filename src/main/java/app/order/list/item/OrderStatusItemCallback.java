/*
 * Goods-row callback that opens the detail of the order at a stored position, using a stored
 * status.
 */
package app.order.list.item;

import com.prinolor.pdl.beans.Goods;
import com.prinolor.pdl.constant.OrderStatus;

import app.util.consumer.IndexedConsumer;
import app.ui.adapter.BaseViewHolder;

public final class OrderStatusItemCallback implements IndexedConsumer<Goods> {
    public final OrderAdapter owner;
    public final int position;
    public final OrderStatus status;

    @Override
    public void accept(int index, Goods item) {
        OrderAdapter owner = this.owner;
        OrderAdapter.openOrderDetail(owner, this.status, owner.orders.get(this.position));
    }

    public OrderStatusItemCallback(OrderAdapter owner, BaseViewHolder bh, int position, OrderStatus status) {
        this.owner = owner;
        this.position = position;
        this.status = status;
    }
}
