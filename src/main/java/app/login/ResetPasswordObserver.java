/*
 * Completes a password reset. The returned LoginResult becomes the cached login and is saved as
 * JSON in the sp_login_info preferences; then the Main action is dispatched and the host activity
 * finishes. Errors show the parsed message and stop loading.
 */
package app.login;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.http.HttpResponseBody;
import com.prinolor.pdl.http.HttpUtils;
import com.prinolor.pdl.utils.ActionUtil;

import app.config.LoginCache;
import app.net.observer.Observer;

public final class ResetPasswordObserver implements Observer {
    public final ResetPasswordFragment fragment;

    @Override
    public void onNext(final Object result) {
        final LoginResult loginResult = (LoginResult)result;
        LoginCache.loginResult = loginResult;
        final String key = "key_login_info";
        // This serialises the LoginCache.loginResult just assigned, so the stored JSON matches the
        // in-memory login. It is kept under key_login_info.
        SPUtils.getInstance("sp_login_info").put(key, JSON.toJSONString(LoginCache.loginResult));
        ActionUtil.Companion.dealAction(Action.Main);
        final Activity activity = this.fragment.getActivity();
        // getActivity is null when the fragment is detached; then only the navigation happens.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onError(final Throwable e) {
        final HttpResponseBody parserError;
        if ((parserError = HttpUtils.Companion.parserError(e)) != null) {
            ToastUtils.showShort(parserError.getMessage());
        }
        this.fragment.stopLoading();
    }

    @Override
    public void onComplete() {
        this.fragment.stopLoading();
    }

    public ResetPasswordObserver(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }
}
