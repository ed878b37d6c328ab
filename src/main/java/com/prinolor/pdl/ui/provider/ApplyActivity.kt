/*
 * Runs a provider application form: it loads any earlier application when it opens, checks the
 * typed name and phone number and four card photos, then uploads the photos. initView wires one
 * ClickListener per control and registers both presenters with the activity's lifecycle. Clicks go
 * to static companion helpers that take the activity as a parameter. The four path fields start
 * empty, and commitApply reads them to decide whether each photo is present. The outcomes of
 * loading and uploading go to the ApplyDetailObserver and ApplyUploadListener, both built with
 * this activity.
 */
package com.prinolor.pdl.ui.provider

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.apply.ApplyDetailObserver
import app.apply.ApplyImagePickCallback
import app.apply.ApplyUploadListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinolor.pdl.R
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.FilesPresenter
import com.prinolor.pdl.mvp.presenter.ProviderPresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.utils.FileUploadUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.android.synthetic.main.activity_provider_apply.*

@Route(path = "/activity/provider/apply")
class ApplyActivity : BaseActivity() {

    override fun bindView(): Int = R.layout.activity_provider_apply

    // Both presenters are registered as lifecycle owners in initView before either one issues a
    // request.
    val filesPresenter = FilesPresenter()
    val providerPresenter = ProviderPresenter()

    // commitApply treats an empty path as a missing photo and stops there, so these must hold
    // non-empty paths before a submit can upload.
    var idCardFrontPath = ""
    var idCardBackPath = ""
    var bankCardFrontPath = ""
    var bankCardBackPath = ""

    override fun initView() {
        addAsLifeCycleOwner(filesPresenter)
        addAsLifeCycleOwner(providerPresenter)
        // Indices 0 to 3 pick the four photos and index 4 submits; ClickListener maps each index.
        ivIdCardFront.setOnClickListener(ClickListener(0, this))
        ivIdCardBack.setOnClickListener(ClickListener(1, this))
        ivBankCardFront.setOnClickListener(ClickListener(2, this))
        ivBankCardBack.setOnClickListener(ClickListener(3, this))
        btnCommit.setOnClickListener(ClickListener(4, this))

        val observer = ApplyDetailObserver(this)
        // The apiService `!!` throws if the HTTP client has no service yet.
        providerPresenter.subscribe(RxHttpClient.instance.apiService!!.getProviderApplyInfo(), observer)
    }

    // target is cast to ApplyActivity for every index, so any other target throws
    // ClassCastException on click; an index outside 0 to 4 does nothing.
    class ClickListener(private val index: Int, private val target: Any) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                // The photo type is the index plus one, so index 2 (ivBankCardFront) becomes type
                // 3.
                0 -> selectPhoto(target as ApplyActivity, 1)
                1 -> selectPhoto(target as ApplyActivity, 2)
                2 -> selectPhoto(target as ApplyActivity, 3)
                3 -> selectPhoto(target as ApplyActivity, 4)
                4 -> commitApply(target as ApplyActivity)
            }
        }
    }

    companion object {

        private fun selectPhoto(self: ApplyActivity, type: Int) {
            // While the submit button is disabled, photo taps are ignored, so no new picker opens.
            if (self.btnCommit.isEnabled) {
                self.selectorPhotoSingle(ApplyImagePickCallback(self, type))
            }
        }

        /**
         * Validates in a fixed order: name, phone, ID front, ID back, bank front, bank back. The
         * first failure shows its own toast and returns, so one tap shows at most one message.
         */
        private fun commitApply(self: ApplyActivity) {

            //名字
            val name = self.etName.editableText.toString()
            val checkName = run {
                when {
                    // Trimming only affects the emptiness test; the name and phone are validated
                    // here but not passed to the upload.
                    name.trim().isEmpty() -> {
                        ToastUtils.showShort("\u8bf7\u8f93\u5165\u59d3\u540d")
                        false
                    }
                    else -> true
                }
            }

            if (!checkName) {
                return
            }

            //手机号
            val phoneNum = self.etPhoneNum.editableText.toString()
            val checkPhone = run {
                when {
                    phoneNum.trim().isEmpty() -> {
                        ToastUtils.showShort("\u8bf7\u8f93\u5165\u624b\u673a\u53f7")
                        false
                    }
                    // Re-reads the untrimmed text, so a number with surrounding spaces passes the
                    // emptiness test but fails this exact match.
                    !RegexUtils.isMobileExact(
                        self.etPhoneNum.editableText.toString()
                    ) -> {
                        ToastUtils.showShort("\u8bf7\u8f93\u5165\u5408\u6cd5\u7684\u624b\u673a\u53f7")
                        false
                    }
                    else -> true
                }
            }

            if (!checkPhone) {
                return
            }

            //身份证正面
            val checkIdCardFront = run {
                when {
                    self.idCardFrontPath.isEmpty() -> {
                        ToastUtils.showShort("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247")
                        false
                    }
                    else -> true
                }
            }

            if (!checkIdCardFront) {
                return
            }

            //身份证背面
            val checkIdCardBack = run {
                when {
                    self.idCardBackPath.isEmpty() -> {
                        ToastUtils.showShort("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762\u7167\u7247")
                        false
                    }
                    else -> true
                }
            }

            if (!checkIdCardBack) {
                return
            }

            //银行卡正面
            val checkBankCardFront = run {
                when {
                    self.bankCardFrontPath.isEmpty() -> {
                        ToastUtils.showShort("\u8bf7\u4e0a\u4f20\u94f6\u884c\u5361\u6b63\u9762\u7167\u7247")
                        false
                    }
                    else -> true
                }
            }

            if (!checkBankCardFront) {
                return
            }

            //银行卡背面
            val checkBankCardBack = run {
                when {
                    self.bankCardBackPath.isEmpty() -> {
                        ToastUtils.showShort("\u8bf7\u4e0a\u4f20\u94f6\u884c\u5361\u53cd\u9762\u7167\u7247")
                        false
                    }
                    else -> true
                }
            }

            if (!checkBankCardBack) {
                return
            }

            // The list follows the check order: ID front, ID back, bank front, bank back.
            val files = ArrayList<String>()
            files.add(self.idCardFrontPath)
            files.add(self.idCardBackPath)
            files.add(self.bankCardFrontPath)
            files.add(self.bankCardBackPath)
            // filesPresenter carries the upload, and ApplyUploadListener receives its result.
            FileUploadUtils.with(self).uploadFiles(files, self.filesPresenter,
                ApplyUploadListener(self)
            )
        }

        /**
         * Clears the three text fields, including the recommend code, and blanks each image by
         * setting resource 0.
         */
        fun resetForm(self: ApplyActivity) {
            self.findViewById<EditText>(R.id.etName).setText(null)
            self.findViewById<EditText>(R.id.etPhoneNum).setText(null)
            self.findViewById<EditText>(R.id.etRecommentCode).setText(null)
            self.findViewById<ImageView>(R.id.ivIdCardFront).setImageResource(0)
            self.findViewById<ImageView>(R.id.ivIdCardBack).setImageResource(0)
            self.findViewById<ImageView>(R.id.ivBankCardFront).setImageResource(0)
            self.findViewById<ImageView>(R.id.ivBankCardBack).setImageResource(0)
        }
    }
}
