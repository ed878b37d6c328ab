/*
 * Jumps from a payment-order response on the detail screen to a payment mini program, as
 * PayJumpObserver does, but also flags the screen for a full refresh. With a jump address it sets
 * payCheckPending and refreshPending, shows a loading message, and opens the helper chosen by
 * payWay. A null address does nothing. Completion ends loading, and an error ends loading and is
 * passed to toastError.
 */
package app.order.ui;

import com.prinolor.pdl.beans.response.OrderCreateResult;
import com.prinolor.pdl.constant.PaymentPass;
import com.prinolor.pdl.ui.order.OrderDetailActivity;
import com.prinolor.pdl.utils.AliPayUtils;
import com.prinolor.pdl.utils.WeChatUtils;
import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class PayJumpWithStatusObserver implements Observer {
    public final OrderDetailActivity activity;

    public PayJumpWithStatusObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.activity.stopLoading();
        this.activity.toastError(e);
    }

    @Override
    public void onNext(Object o) {
        final OrderCreateResult result = (OrderCreateResult) o;

        Intrinsics.checkNotNullParameter(result, "result");
        final String jumpAddress = result.getJumpAddress();
        if (jumpAddress != null) {
            OrderDetailActivity owner = this.activity;
            owner.payCheckPending = true;
            // With this flag set, the next OrderDetailObserver result reopens the detail screen
            // with fresh order data instead of updating the status in place.
            owner.refreshPending = true;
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
