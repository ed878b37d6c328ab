/*
 * After a successful bind, replaces the cached login result with the returned one, saves it and
 * confirms with a toast; completion and errors stop loading, and errors go through toastError.
 */
package app.settings.phonebind;

import com.alibaba.fastjson.JSON;
import com.prinolor.pdl.beans.LoginResult;

import app.config.LoginCache;
import app.net.observer.Observer;

import com.blankj.utilcode.util.SPUtils;

public final class PhoneBindObserver implements Observer {
    public final PhoneBindPage activity;

    public PhoneBindObserver(PhoneBindPage activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.stopLoading();
    }

    @Override
    public void onError(Throwable th) {
        this.activity.stopLoading();
        this.activity.toastError(th);
    }

    @Override
    public void onNext(Object obj) {
        LoginResult result = (LoginResult) obj;
        LoginCache.loginResult = result;
        // Serialized from the static just assigned, under the same preference file and key that
        // PhoneRestFragment reads when its cache is empty.
        String json = JSON.toJSONString(LoginCache.loginResult);
        SPUtils.getInstance("sp_login_info").put("key_login_info", json);
        this.activity.toastShort("绑定成功");
    }
}
