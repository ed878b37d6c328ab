/*
 * Handles a retried payment from the order list, with the same effect as PayObserver. A non-null
 * jump address sets pendingRefresh, shows a loading message, and opens the WeChat or AliPay helper
 * according to the payWay captured at construction. A null address does nothing. Completion ends
 * loading, and an error ends loading and is passed to toastError.
 */
package app.order.ui;

import com.prinolor.pdl.beans.response.OrderCreateResult;
import com.prinolor.pdl.constant.PaymentPass;
import com.prinolor.pdl.utils.AliPayUtils;
import com.prinolor.pdl.utils.WeChatUtils;
import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class PayRetryObserver implements Observer {
    public final OrderListFragment view;
    /**
     * Compared with the WE_CHAT name; any other value, null included, selects the AliPay helper.
     */
    public final String payWay;

    public PayRetryObserver(OrderListFragment view, String payWay) {
        this.view = view;
        this.payWay = payWay;
    }

    @Override
    public void onComplete() {
        this.view.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.view.stopLoading();
        this.view.toastError(e);
    }

    @Override
    public void onNext(Object o) {
        OrderCreateResult orderCreateResult = (OrderCreateResult) o;
        Intrinsics.checkNotNullParameter(orderCreateResult, "result");
        String jumpAddress = orderCreateResult.getJumpAddress();
        if (jumpAddress != null) {
            // The flag is set only when a jump address exists, so a response without one leaves
            // the fragment's state unchanged.
            this.view.pendingRefresh = true;
            this.view.showLoading("正在支付");
            if (Intrinsics.areEqual(this.payWay, PaymentPass.WE_CHAT.name())) {
                WeChatUtils.Companion.goMiniProgram(this.view.getContext(), jumpAddress);
            } else {
                AliPayUtils.Companion.goMiniProgram(this.view.getContext(), jumpAddress);
            }
        }
    }
}
