/*
 * Reports the SMS code request made from SmsLoginFragment. When the server reports the SMS as
 * sent, it switches a LoginActivity host to page 3 with the phone.
 */
package app.login

import app.net.observer.Observer
import app.util.ToastUtil
import com.prinolor.pdl.http.HttpUtils
import com.prinolor.pdl.ui.login.LoginActivity

class SmsCodeRequestObserver(private val host:SmsLoginFragment, private val phone:String) : Observer<Any?> {

    override fun onNext(data: Any?) {
        val isSmsSend = data as Boolean
        if (isSmsSend) {
            ToastUtil.show("已发送验证码到您的手机，请注意查收", 0)
            val pageHost = host.activity
            if (pageHost is LoginActivity) {
                pageHost.switchPage(3, phone, null)
            }
        }
    }

    override fun onError(e: Throwable) {
        host.stopLoading()
        // When parsing yields an error, two toasts appear: the parsed message and then e.message.
        val error = HttpUtils.parserError(e)
        if (error != null) {
            ToastUtil.show(error.message, 0)
        }
        ToastUtil.show(e.message, 0)
    }

    override fun onComplete() {
        host.stopLoading()
    }

}
