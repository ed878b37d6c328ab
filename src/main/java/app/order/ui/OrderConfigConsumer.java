/*
 * Stores each emitted order config, null included, in the order list adapter's orderConfig field,
 * without notifying the adapter.
 */
package app.order.ui;

import androidx.lifecycle.Observer;

import com.prinolor.pdl.beans.response.OrderConfig;

public final class OrderConfigConsumer implements Observer {
    public final OrderListFragment view;

    public OrderConfigConsumer(OrderListFragment view) {
        this.view = view;
    }

    @Override
    public void onChanged(Object o) {
        final OrderConfig value = (OrderConfig) o;
        this.view.adapter.orderConfig = value;
    }
}
