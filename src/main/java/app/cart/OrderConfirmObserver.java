/*
 * Takes the Bag returned by an order request and puts it, with the original request body, into
 * static fields of MultipleOrderConfirmActivity. It then dispatches the confirm action. Errors
 * stop loading and show a toast.
 */
package app.cart;

import com.prinolor.pdl.beans.Bag;
import com.prinolor.pdl.beans.query.CreateOrderRequestBody;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.order.MultipleOrderConfirmActivity;
import com.prinolor.pdl.utils.ActionUtil;

import app.net.observer.Observer;

public final class OrderConfirmObserver<T> implements Observer<T> {
    public final CreateOrderRequestBody requestBody;
    public final CartFragment fragment;

    public OrderConfirmObserver(final CreateOrderRequestBody requestBody, final CartFragment fragment) {
        this.requestBody = requestBody;
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object result) {
        final Bag currentBag = (Bag)result;
        // Both static fields are set before dealAction, so they already hold this order's data
        // when the action is handled. Each later success overwrites them.
        MultipleOrderConfirmActivity.currentBag = currentBag;
        MultipleOrderConfirmActivity.requestBody = this.requestBody;
        ActionUtil.Companion.dealAction(Action.MutaOrder_Confirm);
    }

    @Override
    public void onComplete() {
        this.fragment.stopLoading();
    }

    @Override
    public void onError(final Throwable e) {
        this.fragment.stopLoading();
        this.fragment.toastError(e);
    }
}
