/*
 * Handles a payment-order response started from the order list, with the payment way fixed at
 * construction. A non-null jump address sets the fragment's pendingRefresh flag, shows a loading
 * message, and opens the matching mini-program helper with the fragment's context. A null address
 * does nothing. Completion ends loading, and an error ends loading and is passed to toastError.
 */
package app.order.ui;

import com.prinolor.pdl.beans.response.OrderCreateResult;
import com.prinolor.pdl.constant.PaymentPass;
import com.prinolor.pdl.utils.AliPayUtils;
import com.prinolor.pdl.utils.WeChatUtils;
import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class PayObserver implements Observer {
    public final OrderListFragment view;
    /**
     * Compared with the WE_CHAT name; any other value, null included, selects the AliPay helper.
     */
    public final String payWay;

    public PayObserver(OrderListFragment view, String payWay) {
        this.view = view;
        this.payWay = payWay;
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
        final OrderCreateResult result = (OrderCreateResult) o;
        Intrinsics.checkNotNullParameter(result, "result");
        final String jumpAddress = result.getJumpAddress();
        if (jumpAddress != null) {
            // The flag is set before leaving for the payment helper, and only when a jump actually
            // happens.
            view.pendingRefresh = true;
            view.showLoading("正在支付");
            if (Intrinsics.areEqual(payWay, PaymentPass.WE_CHAT.name())) {
                WeChatUtils.Companion.goMiniProgram(view.getContext(), jumpAddress);
            } else {
                AliPayUtils.Companion.goMiniProgram(view.getContext(), jumpAddress);
            }
        }
    }
}
