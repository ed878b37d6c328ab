/*
 * Moves the flow forward only when the server confirms the SMS was sent; a false result shows
 * nothing and only ends loading.
 */
package app.login

import app.net.observer.Observer
import app.util.ToastUtil
import com.prinolor.pdl.ui.login.LoginActivity

/**
 * Handles the SMS code request result for RetrievePasswordFragment.
 */
class SmsCodeObserver(val pageHost:RetrievePasswordFragment, val phone:String) : Observer<Any?> {

    override fun onNext(data: Any?) {
        val isSmsSend = data as Boolean
        if (isSmsSend) {
            ToastUtil.show("已发送验证码到您的手机，请注意查收", 0)
            val pageHost = pageHost.activity
            if (pageHost is LoginActivity) {
                pageHost.switchPage(4, phone, null)
            }
        }
    }

    override fun onComplete() {
        pageHost.stopLoading()
    }

    override fun onError(e: Throwable) {
        // The raw exception message is shown, without HttpUtils parsing, before loading stops.
        pageHost.toastShort(e.message)
        pageHost.stopLoading()
    }

}
