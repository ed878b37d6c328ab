package app.order.ui;

import com.prinolor.pdl.beans.response.OrderConfig;

/**
 * Passes the order config to the list adapter. A null value replaces any earlier config.
 */
public final class OrderConfigConsumer implements r.p.s_2 {
    public final OrderListFragment view;

    public OrderConfigConsumer(OrderListFragment view) {
        this.view = view;
    }

    @Override
    public void a(Object o) {
        final OrderConfig value = (OrderConfig) o;
        this.view.adapter.orderConfig = value;
    }
}
