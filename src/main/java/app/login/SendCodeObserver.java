package app.login;

import com.prinolor.pdl.constant.VerifyCodeType;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.Presenter;

import app.net.observer.Observer;
import app.util.SpanBuilder;

public final class SendCodeObserver implements Observer {
    public final RegisterFragment registerFragment;
    public final String phone;

    @Override
    public void onNext(Object result) {
        // Unboxing the result throws if it is null. Only a true result leads to a
        // retrieve-password SMS code request.
        boolean isRegistered = (boolean)result;
        if (isRegistered) {
            RegisterFragment fragment = registerFragment;
            String str = phone;
            Presenter presenter = fragment.presenter;
            if (presenter != null) {
                SmsCodeObserver observer = new SmsCodeObserver(fragment, str);
                // Loading is not stopped on this path, and onComplete does nothing.
                presenter.subscribe(SpanBuilder.apiServiceOf(RxHttpClient.Companion)
                        .sendVerifyCode(str, VerifyCodeType.RETRIEVE_PASSWORD_SMS_TEMPLATE.name()), observer);
            }
        } else {
            RegisterFragment fragment = registerFragment;
            fragment.toastShort("该手机号未注册");
            fragment.stopLoading();
        }
    }

    public SendCodeObserver(RegisterFragment registerFragment, String phone) {
        this.registerFragment = registerFragment;
        this.phone = phone;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Errors show the exception message and stop loading.
        final RegisterFragment fragment = registerFragment;
        fragment.toastShort(e.getMessage());
        fragment.stopLoading();
    }
}
