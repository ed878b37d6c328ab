/*
 * Handles both buttons of the SMS login screen, switching on type. Type 0 validates the phone
 * number and the privacy checkbox, then requests an SMS code through the fragment's presenter,
 * with SmsCodeRequestObserver receiving the result. Type 1 checks the privacy checkbox and starts
 * a WeChat login.
 */
package app.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.prinolor.pdl.R;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.utils.WeChatUtils;

import java.util.Objects;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final SmsLoginFragment fragment;

    @Override
    public final void onClick(final View view) {
        final int n = this.type;
        if (n != 0) {
            if (n != 1) {
                // Any type other than 0 or 1 ends in a NullPointerException from throw null.
                throw null;
            }
            final CheckBox checkBox = (CheckBox)this.fragment._$_findCachedViewById(R.id.checkBox);
            if (!checkBox.isChecked()) {
                // The toast asks the user to read the privacy policy and terms and tick the box;
                // nothing else happens.
                this.fragment.toastShort("请仔细阅读隐私政策和服务条款，并勾选");
            } else {
                WeChatUtils.Companion.wxLogin(this.fragment.requireContext());
            }
        }
        else {
            final EditText editText = (EditText)this.fragment._$_findCachedViewById(R.id.etPhoneNum);
            final String string = editText.getEditableText().toString();
            // The phone check runs before the checkbox check, so an invalid number shows only the
            // phone error, even if the box is unticked.
            boolean isMobile = RegexUtils.isMobileExact(string);
            if (!isMobile) {
                this.fragment.toastShort("请输入合法的手机号");
                return;
            }
            final CheckBox checkBox = (CheckBox)this.fragment._$_findCachedViewById(R.id.checkBox);
            if (!checkBox.isChecked()) {
                this.fragment.toastShort("请仔细阅读隐私政策和服务条款，并勾选");
                return;
            }
            if (string.length() > 0) {
                // Loading is shown before the request is subscribed, so it is visible for the
                // whole call.
                this.fragment.showLoading("发送中");
                final SmsCodeRequestObserver observer = new SmsCodeRequestObserver(this.fragment, string);
                ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
                Objects.requireNonNull(apiService);
                this.fragment.presenter.subscribe(apiService.getVerifyCode(string), observer);
            }
        }
    }

    public LoginClickListener(int type, SmsLoginFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }
}
