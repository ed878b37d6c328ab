/*
 * Receives the result of an order cancel request for an order list fragment. Success reloads the
 * orders with a true flag, an error ends loading and passes the error to toastError, and
 * completion ends loading.
 */
package app.order.ui;

import com.prinolor.pdl.beans.Order;
import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CancelOrderObserver implements Observer {
    public final OrderListFragment view;

    public CancelOrderObserver(OrderListFragment view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        view.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        view.stopLoading();
        view.toastError(e);
    }

    @Override
    public void onNext(Object o) {
        Order it = (Order) o;
        Intrinsics.checkNotNullParameter(it, "result");
        // The returned order is only null-checked; the list is reloaded rather than patched with
        // it.
        view.loadOrders(true);
    }
}
