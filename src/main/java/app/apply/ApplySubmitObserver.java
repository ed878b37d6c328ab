/*
 * Reports the result of submitting an application: loading stops on completion or error, an error
 * shows its message, and success shows a confirmation toast.
 */
package app.apply;

import com.prinolor.pdl.http.HttpResponseBody;
import com.prinolor.pdl.http.HttpUtils;
import com.prinolor.pdl.ui.provider.ApplyActivity;

import app.net.observer.Observer;

import com.blankj.utilcode.util.ToastUtils;

public final class ApplySubmitObserver implements Observer {
    public final ApplyActivity activity;

    public ApplySubmitObserver(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.stopLoading();
    }

    @Override
    public void onError(Throwable th) {
        activity.stopLoading();
        // The server error body is parsed from the throwable; when that yields nothing, a null
        // message goes to the toast.
        HttpResponseBody it = HttpUtils.Companion.parserError(th);
        ToastUtils.showShort(it != null ? it.getMessage() : null);
    }

    @Override
    public void onNext(Object obj) {
        ToastUtils.showShort("您的申请已经提交");
    }
}
