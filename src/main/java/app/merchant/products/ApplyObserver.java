/*
 * Receives the reply to the merchant-application request and shows a toast saying it was
 * submitted. The activity's loading indicator stops on both error and completion.
 */
package app.merchant.products;

import com.blankj.utilcode.util.ToastUtils;
import com.prinolor.pdl.beans.response.BaseResponse;
import com.prinolor.pdl.http.HttpResponseBody;
import com.prinolor.pdl.http.HttpUtils;
import com.prinolor.pdl.ui.merchants.ApplyActivity;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyObserver implements Observer {
    @Override public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.activity.stopLoading();
        // The server's message is toasted only when the error parses to a body with a non-null
        // message; otherwise the failure is silent.
        HttpResponseBody body = HttpUtils.Companion.parserError(e);
        if (body != null) {
            String message = body.getMessage();
            if (message != null) {
                ToastUtils.showShort(message);
            }

        }

    }
    @Override public void onComplete() {
        this.activity.stopLoading();
    }
    @Override public void onNext(Object r) {
        // The response is cast and null-checked, but none of its content is read.
        Intrinsics.checkNotNullParameter(( BaseResponse ) r, "result");
        ToastUtils.showShort("您的申请已提交成功");

    }
    public ApplyObserver( ApplyActivity activity) {
        this.activity = activity;
    }
    public final ApplyActivity activity;
}
