/*
 * Handles taps on the edit-address screen by kind. Kind 0 opens the city picker reporting to
 * EditRegionPickListener. Kind 1 validates the form and sends the activity's loaded Address,
 * updated in place, to the edit endpoint. Kind 2 asks for confirmation in a MessageDialog whose
 * confirm action is DeleteAddressClickListener. Each branch casts target to AddressEditActivity.
 */
package com.prinolor.pdl.ui.address

import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import com.prinolor.pdl.R
import com.prinolor.pdl.http.RxHttpClient
import app.ui.dialog.MessageDialog
import app.ui.address.AddressEditObserver
import app.ui.address.DeleteAddressClickListener
import app.ui.address.EditRegionPickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class EditClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as AddressEditActivity
                // Hides the soft keyboard so it does not cover the picker.
                KeyboardUtils.hideSoftInput(activity)

                val cityPicker = JDCityPicker()
                val cityConfig = JDCityConfig.Builder().build().apply {
                    this.showType = JDCityConfig.ShowType.PRO_CITY_DIS
                }
                cityPicker.init(activity)
                cityPicker.setConfig(cityConfig)

                cityPicker.setOnCityItemClickListener(EditRegionPickListener(activity))
                cityPicker.showCityPicker()
            }
            1 -> {
                val activity = target as AddressEditActivity
                //手机号
                val txtPhone = activity.findViewById<EditText>(R.id.etPhoneNum).editableText.toString()
                // Same validation order as the create flow. The first empty or malformed field
                // toasts and returns before showLoading, leaving address untouched.
                if (txtPhone.trim().isEmpty()) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (!RegexUtils.isMobileExact(
                        activity.findViewById<EditText>(
                            R.id.etPhoneNum
                        ).editableText.toString()
                    )
                ) {
                    ToastUtils.showShort("请输入合法的手机号")
                    return
                }
                val txtReceiver = activity.findViewById<EditText>(R.id.etName).editableText.toString()
                if (txtReceiver.trim().isEmpty()) {
                    ToastUtils.showShort("请输入收货人姓名")
                    return
                }

                //区县
                val txtCountyName = activity.findViewById<TextView>(R.id.tvRegion).text.toString()
                if (txtCountyName.trim().isEmpty()) {
                    ToastUtils.showShort("请选择收货区域")
                    return
                }
                val txtAddressDetail = activity.findViewById<EditText>(R.id.etAddressDetail).editableText.toString()
                if (txtAddressDetail.trim().isEmpty()) {
                    ToastUtils.showShort("请输入详细收货地址")
                    return
                }

                activity.showLoading("正在保存")

                // -1 means no county was picked on this screen, so the loaded countyId is kept;
                // any other value replaces it.
                if (activity.countyId != -1) {
                    activity.address?.countyId = activity.countyId
                }

                // These writes change the loaded Address object itself, so fields not set here,
                // such as its coordinate, are serialized as they arrived. detailedAddress again
                // joins the region text and the trimmed detail without a separator.
                activity.address?.setDefault =
                    activity.findViewById<Switch>(R.id.switchIsDefault).isChecked
                activity.address?.detailedAddress =
                    activity.findViewById<TextView>(R.id.tvRegion).text.toString() +
                            activity.findViewById<EditText>(R.id.etAddressDetail).editableText.toString().trim()
                activity.address?.name =
                    activity.findViewById<EditText>(R.id.etName).editableText.toString().trim()
                activity.address?.phone =
                    activity.findViewById<EditText>(R.id.etPhoneNum).editableText.toString().trim()
                // address!! requires the Address loaded from the bundle. The JSON is posted with a
                // UTF-8 JSON media type, and AddressEditObserver receives the response.
                activity.presenter.subscribe(
                    RxHttpClient.getInstance().getApiService()!!.editAddress(
                        RequestBody.create(
                            MediaType.parse("application/json;charset=UTF-8"),
                            Gson().toJson(activity.address!!)
                        )
                    ), AddressEditObserver(activity)
                )
            }
            2 -> {
                val activity = target as AddressEditActivity
                // No request is sent from this branch; only confirming in the dialog reaches
                // DeleteAddressClickListener.
                MessageDialog(activity).apply {
                    setMessage("是否删除这个地址?")
                    setConfirmListener(DeleteAddressClickListener(activity))
                }.show()
            }
            else -> throw NullPointerException()
        }
    }
}
