/*
 * Observer for the multiple-order create request. On success it starts a cart refresh with the
 * application context. When the result carries a jump address, it stores the order id, shows a
 * paying loader and opens the WeChat or Alipay mini program according to the activity's payment
 * pass. Completion and errors stop the loader, and errors are also shown as a toast.
 */
package app.order.ui;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.prinolor.pdl.beans.response.OrderCreateResult;
import com.prinolor.pdl.constant.PaymentPass;
import com.prinolor.pdl.service.InitService;
import com.prinolor.pdl.ui.order.MultipleOrderConfirmActivity;
import com.prinolor.pdl.utils.AliPayUtils;
import com.prinolor.pdl.utils.WeChatUtils;

import app.net.observer.Observer;

public final class PayOrderCallback<T> implements Observer<T> {
    public final MultipleOrderConfirmActivity activity;

    public PayOrderCallback(MultipleOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.stopLoading();
    }

    @Override
    public void onNext(Object obj) {
        OrderCreateResult orderCreateResult = (OrderCreateResult) obj;
        Application application = Utils.getApp();
        Context applicationContext = application.getApplicationContext();
        // Runs before the jump address check, so the cart refresh starts even when no payment step
        // follows.
        InitService.startRefreshCart(applicationContext);
        String jumpAddress = orderCreateResult.getJumpAddress();
        if (jumpAddress != null) {
            activity.orderCount = orderCreateResult.getOrderId();
            activity.showLoading("正在支付");
            // goMiniProgram's result is negated, so goToOrderList runs only when the launch
            // returns false. Any payment pass other than WE_CHAT uses Alipay.
            if (activity.getPaymentPass() == PaymentPass.WE_CHAT ? !WeChatUtils.Companion.goMiniProgram(activity, jumpAddress) : !AliPayUtils.Companion.goMiniProgram(activity, jumpAddress)) {
                activity.goToOrderList();
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        activity.stopLoading();
        activity.toastError(th);
    }
}
