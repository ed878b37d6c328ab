/*
 * Retry handler that PageObserver installs on the order list's state view after a failed page
 * load; a click reloads the orders with a false flag.
 */
package app.order.ui;

import com.github.nukc.stateview.StateView;

public final class RetryStateListener implements StateView.OnRetryClickListener {
    public final OrderListFragment view;

    public RetryStateListener(OrderListFragment view) {
        this.view = view;
    }

    @Override
    public void onRetryClick() {
        view.loadOrders(false);
    }
}
