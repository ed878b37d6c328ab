/*
 * Completes the SMS code login sent from VerifyCodeFragment with the same steps as the password
 * observer. It caches and persists the LoginResult as JSON, dispatches the main action,
 * reinitialises app data and finishes the host activity.
 */
package app.login

import app.config.LoginCache as LoginSession
import app.net.observer.Observer
import app.util.PrefsAccess
import app.util.ToastUtil
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.prinolor.pdl.beans.LoginResult
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.http.HttpUtils
import com.prinolor.pdl.ui.base.Application
import com.prinolor.pdl.utils.ActionUtil

class VerifyLoginObserver(private val fragment: VerifyCodeFragment) : Observer<Any?> {

    override fun onNext(o: Any?) {
        val result = o as LoginResult
        LoginSession.loginResult = result
        // The JSON is taken from LoginSession.loginResult after the assignment, and apply writes
        // it asynchronously.
        PrefsAccess.getInstance("sp_login_info").prefs.edit().putString("key_login_info", JSON.toJSONString(LoginSession.loginResult)).apply()
        ActionUtil.dealAction(Action.Main)
        (Utils.getApp() as Application).initData()
        fragment.activity?.finish()
    }

    override fun onComplete() {
        fragment.stopLoading()
    }

    override fun onError(e: Throwable) {
        fragment.stopLoading()
        // A null parse result ends loading with no message.
        val error = HttpUtils.parserError(e)
        if (error != null) {
            ToastUtil.show(error.message, 0)
        }
    }
}
