package app.login

import app.net.observer.Observer
import com.prinolor.pdl.http.HttpUtils
import com.prinolor.pdl.ui.login.LoginActivity
import app.util.ToastUtil

class RetrievePasswordCodeObserver(private val host:RetrievePasswordCodeFragment, private val code:String) : Observer<Any?> {

    override fun onNext(data: Any?) {
        // True means the user exists. Only then, and only under LoginActivity, it moves on with
        // host.phoneNumber and the verified code. False leaves the page, and onComplete stops
        // loading.
        val isUserExists = data as Boolean
        val pageHost = host.activity
        if (isUserExists && pageHost is LoginActivity) {
            pageHost.switchPage(5, host.phoneNumber, code)
        }
    }

    override fun onComplete() {
        host.stopLoading()
    }

    override fun onError(e: Throwable) {
        host.stopLoading()
        val error = HttpUtils.parserError(e)
        if (error != null) {
            ToastUtil.show(error.message, 0)
        }
    }

}
