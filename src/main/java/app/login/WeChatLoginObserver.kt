/*
 * Takes the WeChat access response, reads its openid and chains a thirdLogin request under the
 * WE_CHAT channel name. PasswordLoginObserver then completes that request on the same activity.
 */
package app.login

import app.net.observer.Observer
import com.prinolor.pdl.beans.response.WxAccessResp
import com.prinolor.pdl.constant.LoginChannel
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.ui.login.LoginActivity

class WeChatLoginObserver(private val activity: LoginActivity) : Observer<Any?> {

    override fun onNext(o: Any?) {
        val result = o as WxAccessResp
        val login = RxHttpClient.instance.apiService!!.thirdLogin(LoginChannel.WE_CHAT.name, result.openid)
        activity.presenter.subscribe(login, PasswordLoginObserver(activity))
    }

    /**
     * Loading stays on here; the chained observer stops it.
     */
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        activity.stopLoading()
        activity.toastError(e)
    }

}
