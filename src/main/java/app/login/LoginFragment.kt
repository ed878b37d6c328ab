/*
 * Builds the password login screen and routes its three clickable views through one listener class
 * keyed by an int. The forgot-password link asks a LoginActivity host to switch pages. The login
 * button checks the phone, the password and the terms checkbox, then sends loginByPassword through
 * the presenter with a LoginResultObserver. The WeChat image starts WeChat login once the checkbox
 * is ticked. The presenter is registered as a lifecycle observer in onViewCreated, so it is
 * attached before any click can subscribe through it.
 */
package app.login

import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util.ToastUtil
import com.prinolor.pdl.R
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.UserPresenter
import com.prinolor.pdl.ui.base.BaseFragment
import com.prinolor.pdl.ui.login.LoginActivity
import com.prinolor.pdl.utils.TermsPrivacyUtils
import com.prinolor.pdl.utils.WeChatUtils

class LoginFragment : BaseFragment(R.layout.activity_login_password) {

    /**
     * Shared with LoginClickListener, which subscribes the login request through it.
     */
    val presenter = UserPresenter()

    override fun onViewCreated() {
        addLifecycleObserver(presenter)
        requireView().findViewById<TextView>(R.id.tvForgetPwd).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tvForgetPwd).setOnClickListener(LoginClickListener(0, this))
        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener(LoginClickListener(1, this))
        val tv = requireView().findViewById<TextView>(R.id.tvTermsAndPrivacy)
        TermsPrivacyUtils.updateText(tv)
        requireView().findViewById<ImageView>(R.id.btnLoginWithWeChat).setOnClickListener(LoginClickListener(2, this))
    }

    override fun onViewVisible() {

    }

    // kind: 0 = forgot password, 1 = password login, 2 = WeChat login
    private class LoginClickListener(private val kind:Int, private val fragment:LoginFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // Any kind other than 0, 1 or 2 falls through the when and does nothing.
            when (kind) {
                0 -> {
                    val pageHost = fragment.activity
                    // Outside a LoginActivity the click is ignored.
                    if (pageHost is LoginActivity) {
                        pageHost.switchPage(2, null, null)
                    }
                }
                1 -> {
                    val phone = fragment.requireView().findViewById<EditText>(R.id.etPhoneNum).editableText.toString()
                    val pwd = fragment.requireView().findViewById<EditText>(R.id.etPassword).editableText.toString()
                    // Checks run in order and stop at the first failure: an empty phone is
                    // reported before an empty password, and both before the checkbox. isEmpty
                    // counts a space-only entry as filled.
                    if (phone.isEmpty()) {
                        ToastUtil.show("请输入账号", 0)
                    } else if (pwd.isEmpty()) {
                        ToastUtil.show("请输入密码", 0)
                    } else if (!fragment.requireView().findViewById<CheckBox>(R.id.checkBox).isChecked) {
                        fragment.toastShort("请仔细阅读隐私政策和服务条款，并勾选")
                    } else {
                        fragment.showLoading("登陆中")
                        val observer = LoginResultObserver(fragment)
                        fragment.presenter.subscribe(RxHttpClient.instance.apiService!!.loginByPassword(phone,pwd), observer)
                    }
                }
                2 -> {
                    if (!fragment.requireView().findViewById<CheckBox>(R.id.checkBox).isChecked) {
                        fragment.toastShort("请仔细阅读隐私政策和服务条款，并勾选")
                    } else {
                        WeChatUtils.wxLogin(fragment.requireContext())
                    }
                }
            }
        }

    }

}
