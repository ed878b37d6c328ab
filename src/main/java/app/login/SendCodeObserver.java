/*
 * Second step of password recovery, driven by whether the phone is registered. If it is, the
 * observer requests an SMS code with the retrieve-password template. If not, it tells the user the
 * number is unregistered and stops loading.
 */
package app.login;

import com.prinolor.pdl.constant.VerifyCodeType;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.Presenter;

import app.net.observer.Observer;
import app.util.SpanBuilder;

public final class SendCodeObserver implements Observer {
    public final RetrievePasswordFragment fragment;
    public final String phone;

    @Override
    public void onNext(Object result) {
        boolean isRegistered = (boolean)result;
        // On true, loading stays on and the SmsCodeObserver subscription receives what follows;
        // onComplete here does nothing.
        if (isRegistered) {
            Presenter presenter = fragment.presenter;
            if (presenter != null) {
                SmsCodeObserver observer = new SmsCodeObserver(fragment, phone);
                presenter.subscribe(SpanBuilder.apiServiceOf(RxHttpClient.Companion)
                        .sendVerifyCode(phone, VerifyCodeType.RETRIEVE_PASSWORD_SMS_TEMPLATE.name()), observer);
            }
        } else {
            fragment.toastShort("该手机号未注册");
            fragment.stopLoading();
        }
    }

    public SendCodeObserver(RetrievePasswordFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Shows the raw exception message, not a parsed server error, then stops loading.
        fragment.toastShort(e.getMessage());
        fragment.stopLoading();
    }
}
