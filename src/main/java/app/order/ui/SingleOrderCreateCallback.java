/*
 * Observer for creating a single order. A result with a jump address stores its order id in
 * submitResult, shows a paying loader and launches the WeChat or Alipay mini program according to
 * the activity's payment pass. Completion stops the loader. Errors stop it too and show the
 * message parsed from the error as a long toast.
 */
package app.order.ui;

import com.prinolor.pdl.beans.response.OrderCreateResult;
import com.prinolor.pdl.constant.PaymentPass;
import com.prinolor.pdl.http.HttpResponseBody;
import com.prinolor.pdl.http.HttpUtils;
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity;
import com.prinolor.pdl.utils.AliPayUtils;
import com.prinolor.pdl.utils.WeChatUtils;

import app.net.observer.Observer;

import com.blankj.utilcode.util.ToastUtils;

public final class SingleOrderCreateCallback<T> implements Observer<T> {
    public final SingleOrderConfirmActivity activity;

    public SingleOrderCreateCallback(SingleOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.stopLoading();
    }

    @Override
    public void onNext(Object result) {
        OrderCreateResult orderCreateResult = (OrderCreateResult) result;

        String jumpAddress = orderCreateResult.getJumpAddress();
        // Without a jump address the method returns before storing the id or starting any payment.
        if (jumpAddress == null) {
            return;
        }

        activity.submitResult = orderCreateResult.getOrderId();
        activity.showLoading("正在支付");

        boolean dealAction;
        // Any payment pass other than WE_CHAT goes to Alipay. Both results are negated, so
        // dealAction is true only when the launch returns false.
        if (activity.getPaymentPass() == PaymentPass.WE_CHAT) {
            dealAction = !WeChatUtils.Companion.goMiniProgram(activity, jumpAddress);
        } else {
            dealAction = !AliPayUtils.Companion.goMiniProgram(activity, jumpAddress);
        }
        if (dealAction) {
            // Reached only after a failed launch, and the activity's finishIfSubmitted decides
            // what follows.
            activity.finishIfSubmitted();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.stopLoading();

        HttpResponseBody parserError = HttpUtils.Companion.parserError(e);
        // An error that parses to no body, or a body with no message, shows nothing beyond the
        // stopped loader.
        if (parserError == null) {
            return;
        }

        String errorMsg = parserError.getMessage();
        if (errorMsg != null) {
            ToastUtils.showLong(errorMsg);
        }
    }
}
