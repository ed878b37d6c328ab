package app.settings.phonebind;

import android.os.CountDownTimer;
import android.view.View;

import com.prinolor.pdl.mvp.presenter.LoginPresenter;

/**
 * The screen that asks for a phone number and its code, as ButtonClickListener, PhoneCodeObserver,
 * PhoneCodeTimer and PhoneBindObserver use it: PhoneBindActivity for a first number,
 * PhoneBindFragment for a new one.
 */
public interface PhoneBindPage {
    View _$_findCachedViewById(int i);

    void showLoading();

    void showLoading(String loadMessage);

    void stopLoading();

    void toastShort(String msg);

    void toastError(Throwable e);

    CountDownTimer getCountDownTimer();

    void setCountDownTimer(CountDownTimer countDownTimer);

    LoginPresenter getLoginPresenter();
}
