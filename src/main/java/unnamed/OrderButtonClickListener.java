package unnamed;

import android.view.View;

import app.order.list.item.OrderAdapter;

import com.prinolor.pdl.beans.Order;

/**
 * The action buttons of an order row (kind 0 pay, 1 confirm receipt, 2 order again, 3 cancel):
 * hands the order at the bound position to the adapter's action listener, if one is set.
 */
public final class OrderButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final OrderAdapter adapter;

    public OrderButtonClickListener(int kind, int position, OrderAdapter adapter) {
        this.kind = kind;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        OrderAdapter.OrderActionListener listener = this.adapter.getActionListener();
        if (listener == null) {
            return;
        }
        Order order = this.adapter.orders.get(this.position);
        switch (this.kind) {
            case 0:
                listener.onItemAction(order.getId(), order.getPaymentPass());
                break;
            case 1:
                listener.onPayAction(order.getId(), order.getPaymentPass());
                break;
            case 2:
                listener.onCommentAction(order.getId(), order.getPaymentPass());
                break;
            default:
                listener.onItemRemove(order.getId());
                break;
        }
    }
}
