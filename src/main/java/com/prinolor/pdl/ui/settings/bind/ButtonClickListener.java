/*
 * Handles taps on the two buttons of a phone-binding page. Index 0 requests an SMS verification
 * code for the number in etPhoneNum, and index 1 submits that number with the code from etCode to
 * bind it. Both paths read the fields through the page's cached view lookup and show the page's
 * loading state. Each then passes an ApiService request, with an observer built around the same
 * page, to the page's LoginPresenter through subscribe. No state is kept between taps, so every
 * click reads the fields again.
 */
package com.prinolor.pdl.ui.settings.bind;

import android.view.View;
import android.widget.EditText;

import app.settings.phonebind.PhoneBindFragment;
import app.settings.phonebind.PhoneBindObserver;
import app.settings.phonebind.PhoneBindPage;
import app.settings.phonebind.PhoneCodeObserver;

import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.VerifyCodeType;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.LoginPresenter;

import com.blankj.utilcode.util.RegexUtils;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves both buttons. The index picks the action, and the target must be a
 * PhoneBindPage (PhoneBindActivity or PhoneBindFragment).
 */
public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Page that supplies the views, the loading calls, the presenter and the observers' context
     * for both actions.
     */
    private final PhoneBindPage target;
    /**
     * Fixed at construction. 0 means request a code, 1 means bind the number.
     */
    private final int index;

    public ButtonClickListener(int index, PhoneBindPage target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any index other than 0 or 1 reaches the throw null below, which raises a
        // NullPointerException.
        int index = this.index;
        // Starts as 1 and drops to 0 only for an empty number, which skips the code request.
        int notEmpty = 1;
        if (index != 0) {
            if (index == 1) {
                PhoneBindPage activity = this.target;
                EditText phoneEditText = (EditText) activity._$_findCachedViewById(R.id.etPhoneNum);
                Intrinsics.checkNotNullExpressionValue(phoneEditText, "etPhoneNum");
                // The number and the code are sent as typed. This path does no format check,
                // unlike the code request.
                String phone = phoneEditText.getEditableText().toString();
                EditText codeEditText = (EditText) this.target._$_findCachedViewById(R.id.etCode);
                Intrinsics.checkNotNullExpressionValue(codeEditText, "etCode");
                String code = codeEditText.getEditableText().toString();
                // The loading state is shown before the request is built, so a failure in the
                // checks below leaves it on screen.
                activity.showLoading();
                LoginPresenter loginPresenter = activity.getLoginPresenter();
                PhoneBindObserver phoneBindObserver = new PhoneBindObserver(activity);
                // Throws a NullPointerException before any request is made if the page has no
                // presenter.
                Objects.requireNonNull(loginPresenter);
                Intrinsics.checkNotNullParameter(phone, "phone");
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(phoneBindObserver, "observer2");
                ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
                // Fails here if the shared RxHttpClient instance yields no ApiService.
                Intrinsics.checkNotNull(apiService);
                // The bind result is handled by PhoneBindObserver, which holds the page.
                loginPresenter.subscribe(apiService.bindPhone(phone, code), phoneBindObserver);
                return;
            }
            throw null;
        }
        PhoneBindPage activity = this.target;
        EditText phoneEditText = (EditText) activity._$_findCachedViewById(R.id.etPhoneNum);
        Intrinsics.checkNotNullExpressionValue(phoneEditText, "etPhoneNum");
        String phone = phoneEditText.getEditableText().toString();
        // When RegexUtils.isMobileExact rejects the number, a toast is shown and no code is requested.
        if (!RegexUtils.isMobileExact(phone)) {
            activity.toastShort("请输入合法的手机号");
            return;
        }
        // A code is sent only for a non-empty number, even when RegexUtils.isMobileExact accepts it.
        if (phone.length() <= 0) {
            notEmpty = 0;
        }
        if (notEmpty != 0) {
            // Loading is shown with a sending label only once the number has passed both checks.
            activity.showLoading("发送中");
            LoginPresenter loginPresenter = activity.getLoginPresenter();
            PhoneCodeObserver phoneCodeObserver = new PhoneCodeObserver(activity);
            Objects.requireNonNull(loginPresenter);
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(phoneCodeObserver, "observer2");
            ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
            Intrinsics.checkNotNull(apiService);
            // A first number gets REGISTER_SMS_TEMPLATE; a new one for the bound account (the
            // fragment's step) gets REPLACEMENT_OF_MOBILE_PHONE_NUMBER.
            VerifyCodeType type = this.target instanceof PhoneBindFragment ? VerifyCodeType.REPLACEMENT_OF_MOBILE_PHONE_NUMBER : VerifyCodeType.REGISTER_SMS_TEMPLATE;
            loginPresenter.subscribe(apiService.sendVerifyCode(phone, type.name()), phoneCodeObserver);
        }
    }
}
