/*
 * Counts down on a PhoneBindPage's get-code button, showing the remaining seconds each tick and
 * restoring the enabled button and its label at the end.
 */
package app.settings.phonebind;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prinolor.pdl.R;

public final class PhoneCodeTimer extends CountDownTimer {
    public final PhoneBindPage activity;

    public PhoneCodeTimer(PhoneBindPage activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        TextView btnGetCode = (TextView) activity._$_findCachedViewById(R.id.btnGetCode);
        btnGetCode.setEnabled(true);
        btnGetCode.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView btnGetCode = (TextView) activity._$_findCachedViewById(R.id.btnGetCode);
        // Integer division drops the fraction: 59999 ms left shows as "59S".
        btnGetCode.setText(millisUntilFinished / 1000 + "S");
    }
}
