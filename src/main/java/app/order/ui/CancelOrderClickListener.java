/*
 * Handles a click on an order's cancel action in the order list. It shows the fragment's loading
 * state, then subscribes the cancel request for the captured order id through the fragment's
 * presenter. A CancelOrderObserver handles the result.
 */
package app.order.ui;

import android.view.View;

import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.Presenter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class CancelOrderClickListener implements View.OnClickListener {
    public final OrderListFragment target;
    public final int orderId;

    public CancelOrderClickListener(OrderListFragment target, int orderId) {
        this.target = target;
        this.orderId = orderId;
    }

    @Override
    public final void onClick(View v) {
        // Loading is shown first so that the observer's stopLoading in onComplete or onError has a
        // loading state to end.
        target.showLoading();
        Presenter presenter = target.presenter;
        CancelOrderObserver observer = new CancelOrderObserver(target);
        // Throws NullPointerException when the fragment has no presenter, before any request is
        // built.
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(observer, "observer2");
        ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
        Intrinsics.checkNotNull(apiService);
        presenter.subscribe(apiService.cancelOrder(orderId), observer);
    }
}
