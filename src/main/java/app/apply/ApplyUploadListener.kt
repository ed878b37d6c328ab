/*
 * Handles the upload stages of a provider application. onStart shows a loading state. Each
 * finished upload stores its remote path as the tag of one image view. onFinishAll then sends the
 * form through the activity's presenter, and ApplySubmitObserver handles the reply.
 */
package app.apply

import android.widget.EditText
import android.widget.ImageView

import com.prinolor.pdl.R
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.ui.provider.ApplyActivity
import com.prinolor.pdl.utils.FileUploadUtils

import com.blankj.utilcode.util.ToastUtils

/**
 * 服务商申请提交
 */
internal class ApplyUploadListener(private val activity: ApplyActivity) : FileUploadUtils.OnFileUploadListener {

    /**
     * Stops the loading shown in onStart and toasts the exception message.
     */
    override fun onError(exception: Throwable) {
        activity.stopLoading()
        ToastUtils.showShort(exception.message)
    }

    override fun onFinishAll() {
        // The four tags read here are set by onFinishOne, so uploads 0 to 3 must all have finished
        // first. Name and phone are trimmed before sending.
        activity.providerPresenter.subscribe(RxHttpClient.instance.apiService!!.providerApply(
                activity.findViewById<EditText>(R.id.etName).editableText.toString().trim(),
                activity.findViewById<EditText>(R.id.etPhoneNum).editableText.toString().trim(),
                activity.findViewById<ImageView>(R.id.ivIdCardFront).tag.toString(),
                activity.findViewById<ImageView>(R.id.ivIdCardBack).tag.toString(),
                activity.findViewById<ImageView>(R.id.ivBankCardFront).tag.toString(),
                activity.findViewById<ImageView>(R.id.ivBankCardBack).tag.toString()
        ), ApplySubmitObserver(activity))
    }

    override fun onFinishOne(index: Int, remotePath: String) {
        // The upload index picks the view: 0 and 1 are the ID card front and back, 2 and 3 the
        // bank card front and back. Any other index is ignored.
        when (index) {
            0 -> activity.findViewById<ImageView>(R.id.ivIdCardFront).tag = remotePath
            1 -> activity.findViewById<ImageView>(R.id.ivIdCardBack).tag = remotePath
            2 -> activity.findViewById<ImageView>(R.id.ivBankCardFront).tag = remotePath
            3 -> activity.findViewById<ImageView>(R.id.ivBankCardBack).tag = remotePath
        }
    }

    override fun onStart() {
        activity.showLoading("正在提交")
    }
}
