/*
 * Handles the reply to sending a verification code to the new phone. A true result shows a toast,
 * disables the get-code button and starts a fresh one-minute PhoneCodeTimer stored on the page. A
 * false result only shows a failure toast. An error stops loading and shows a message.
 */
package app.settings.phonebind;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.http.HttpResponseBody;
import com.prinolor.pdl.http.HttpUtils;

import app.net.observer.Observer;

import com.blankj.utilcode.util.ToastUtils;

public final class PhoneCodeObserver implements Observer {
    public final PhoneBindPage activity;

    public PhoneCodeObserver(PhoneBindPage activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.stopLoading();
    }

    @Override
    public void onError(Throwable th) {
        this.activity.stopLoading();
        // Uses the message from the parsed server error body, falling back to the throwable's own
        // message.
        HttpResponseBody it = HttpUtils.Companion.parserError(th);
        if (it != null) {
            ToastUtils.showShort(it.getMessage());
        } else {
            ToastUtils.showShort(th.getMessage());
        }
    }

    @Override
    public void onNext(Object obj) {
        boolean result = ((Boolean) obj).booleanValue();
        if (result) {
            ToastUtils.showShort("已发送验证码到您的手机，请注意查收");
            // The previous countdown is cancelled first so two timers never write to the button at
            // once.
            CountDownTimer countDownTimer = this.activity.getCountDownTimer();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            TextView btnGetCode = (TextView) this.activity._$_findCachedViewById(R.id.btnGetCode);
            btnGetCode.setEnabled(false);
            // 60000 ms in 1000 ms steps counts down one minute, once per second; the button stays
            // disabled until the timer's onFinish.
            this.activity.setCountDownTimer(new PhoneCodeTimer(this.activity, 60000, 1000));
            this.activity.getCountDownTimer().start();
            return;
        }
        this.activity.toastShort("发送失败，稍后重试");
    }
}
