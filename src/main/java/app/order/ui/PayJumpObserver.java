/*
 * Turns a payment-order response on the detail screen into a jump to a payment mini program. When
 * a jump address comes back, it sets payCheckPending, shows a loading message, and opens the
 * WeChat helper if payWay equals the WE_CHAT name, or the AliPay helper otherwise. A null address
 * does nothing. Completion ends loading, and an error ends loading and is passed to toastError.
 */
package app.order.ui;

import com.prinolor.pdl.beans.response.OrderCreateResult;
import com.prinolor.pdl.constant.PaymentPass;
import com.prinolor.pdl.ui.order.OrderDetailActivity;
import com.prinolor.pdl.utils.AliPayUtils;
import com.prinolor.pdl.utils.WeChatUtils;
import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class PayJumpObserver implements Observer {
    public final OrderDetailActivity activity;

    public PayJumpObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        activity.stopLoading();
        activity.toastError(e);
    }

    @Override
    public void onNext(Object o) {
        final OrderCreateResult result = (OrderCreateResult) o;

        Intrinsics.checkNotNullParameter(result, "result");
        final String jumpAddress = result.getJumpAddress();
        if (jumpAddress != null) {
            OrderDetailActivity owner = this.activity;
            // refreshPending is not set here, unlike in PayJumpWithStatusObserver, so a later
            // OrderDetailObserver result updates the status in place.
            owner.payCheckPending = true;
            owner.showLoading("正在支付");
            // Any payWay other than the WE_CHAT name, null included, takes the AliPay branch.
            if (Intrinsics.areEqual(owner.payWay, PaymentPass.WE_CHAT.name())) {
                WeChatUtils.Companion.goMiniProgram(owner, jumpAddress);
            } else {
                AliPayUtils.Companion.goMiniProgram(owner, jumpAddress);
            }
        }
    }
}
