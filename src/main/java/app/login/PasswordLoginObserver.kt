/*
 * Finishes a login made from LoginActivity itself, including the second step of WeChat login: the
 * LoginResult is cached, written to preferences as JSON, and followed by app data init and the
 * main action.
 */
package app.login

import app.config.LoginCache as LoginSession
import app.net.observer.Observer
import app.util.PrefsAccess
import com.alibaba.fastjson.JSON
import com.prinolor.pdl.beans.LoginResult
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.ui.base.Application
import com.prinolor.pdl.ui.login.LoginActivity
import com.prinolor.pdl.utils.ActionUtil

class PasswordLoginObserver(private val activity: LoginActivity) : Observer<Any?> {

    override fun onNext(o: Any?) {
        val result = o as LoginResult
        LoginSession.loginResult = result
        PrefsAccess.getInstance("sp_login_info").prefs.edit().putString("key_login_info", JSON.toJSONString(LoginSession.loginResult)).apply()
        (activity.application as Application).initData()
        ActionUtil.dealAction(Action.Main)
        activity.finish()
    }

    override fun onComplete() {
        activity.stopLoading()
    }

    override fun onError(e: Throwable) {
        activity.stopLoading()
        activity.toastError(e)
    }
}
