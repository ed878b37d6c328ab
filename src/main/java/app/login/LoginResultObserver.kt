/*
 * Handles the password login response for LoginFragment. A success caches and persists the
 * session, opens the main action, reinitialises app data and closes the host activity. Completion
 * or error hides the fragment's loading indicator.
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

class LoginResultObserver(private val fragment: LoginFragment) : Observer<Any?> {

    override fun onNext(o: Any?) {
        // The stream must emit a LoginResult; any other value makes this cast throw.
        val result = o as LoginResult
        LoginSession.loginResult = result
        PrefsAccess.getInstance("sp_login_info").prefs.edit().putString("key_login_info", JSON.toJSONString(LoginSession.loginResult)).apply()
        ActionUtil.dealAction(Action.Main)
        (Utils.getApp() as Application).initData()
        // A detached fragment has no activity, so the finish is skipped.
        fragment.activity?.finish()
    }

    override fun onComplete() {
        fragment.stopLoading()
    }

    override fun onError(e: Throwable) {
        fragment.stopLoading()
        val error = HttpUtils.parserError(e)
        if (error != null) {
            ToastUtil.show(error.message, 0)
        }
    }
}
