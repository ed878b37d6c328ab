/*
 * Shows the phone a code was sent to and lets the user submit the code typed into a
 * VerifyCodeEditText. The confirm button is enabled only while the input listener reports a
 * complete code. A click sends verifyAndLogin through the presenter with a VerifyLoginObserver,
 * which ends loading on completion or error.
 */
package app.login

import android.graphics.Paint
import android.widget.Button
import android.widget.TextView
import com.prinolor.pdl.R
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.LoginPresenter
import com.prinolor.pdl.ui.base.BaseFragment
import com.prinolor.pdl.ui.views.pwd.VerifyCodeEditText

/**
 * phone may be null, in which case the phone label shows no text and confirm sends nothing.
 */
class VerifyCodeFragment(private val phone:String?) : BaseFragment(R.layout.activity_verify_code) {

    val presenter = LoginPresenter()

    override fun onViewCreated() {
        addLifecycleObserver(presenter)
        requireView().findViewById<TextView>(R.id.tvForgetPwd).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tvPhoneNum).text = phone
        requireView().findViewById<VerifyCodeEditText>(R.id.verifyCodeInputView)
            .setOnInputListener(object : VerifyCodeEditText.OnInputListener {
                override fun onInputComplete(code: String) {
                    requireView().findViewById<Button>(R.id.btnConfirm).isEnabled = true
                }

                override fun onInputIncomplete(code: String) {
                    requireView().findViewById<Button>(R.id.btnConfirm).isEnabled = false
                }

                // Clearing leaves the button in whatever state it had.
                override fun onInputCleared() { }
            })
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val code = requireView().findViewById<VerifyCodeEditText>(R.id.verifyCodeInputView).getInputValue()
            // The !! assumes getInputValue returns a value whenever the button can be clicked.
            val inputCode = code!!
            // With a null or empty phone the request and its loading are skipped.
            if (!phone.isNullOrEmpty()) {
                showLoading("验证中")
                presenter.subscribe(RxHttpClient.instance.apiService!!.verifyAndLogin(phone, inputCode), VerifyLoginObserver(this))
            }
        }
    }

    override fun onViewVisible() {

    }

}
