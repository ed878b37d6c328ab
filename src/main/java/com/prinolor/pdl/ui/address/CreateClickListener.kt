/*
 * Handles taps on the new-address screen, switching on kind. Kind 0 opens the city picker, whose
 * selection goes to RegionPickListener. Kind 1 validates the form, builds an Address and posts it
 * as JSON through the presenter, with AddressCreateObserver receiving the result. The target is
 * cast to AddressCreateActivity in each branch, so any other target type throws ClassCastException
 * on tap.
 */
package com.prinolor.pdl.ui.address

import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Address
import com.prinolor.pdl.beans.Coordinate
import com.prinolor.pdl.http.RxHttpClient
import app.ui.address.RegionPickListener
import app.ui.address.AddressCreateObserver
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class CreateClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as AddressCreateActivity
                // Hides the soft keyboard first so it does not sit over the picker.
                KeyboardUtils.hideSoftInput(activity)

                val cityPicker = JDCityPicker()
                val cityConfig = JDCityConfig.Builder().build().apply {
                    this.showType = JDCityConfig.ShowType.PRO_CITY_DIS
                }
                cityPicker.init(activity)
                cityPicker.setConfig(cityConfig)

                cityPicker.setOnCityItemClickListener(RegionPickListener(activity))
                cityPicker.showCityPicker()
            }
            1 -> {
                val activity = target as AddressCreateActivity
                //手机号
                val txtPhone = activity.findViewById<EditText>(R.id.etPhoneNum).editableText.toString()
                // Checks run in order, and the first failure shows a toast and returns before
                // showLoading, so nothing is sent. For example, a valid phone with a blank name
                // stops at the name check.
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

                // detailedAddress joins the region text and the trimmed detail with no separator,
                // so region "X City Y District" and detail "No. 5" give "X City Y DistrictNo. 5".
                // The coordinate is always (0.0, 0.0), and countyId is -1 if nothing assigned a
                // county.
                val address = Address(
                    countyId = activity.countyId,
                    setDefault = activity.findViewById<Switch>(R.id.switchIsDefault).isChecked,
                    detailedAddress = activity.findViewById<TextView>(R.id.tvRegion).text.toString() +
                            activity.findViewById<EditText>(R.id.etAddressDetail).editableText.toString().trim(),
                    name = activity.findViewById<EditText>(R.id.etName).editableText.toString().trim(),
                    phone = activity.findViewById<EditText>(R.id.etPhoneNum).editableText.toString().trim(),
                    coordinate = Coordinate(0.0, 0.0)
                )
                // The body is the Gson JSON of address with a UTF-8 JSON media type.
                // getApiService() must be non-null or !! throws. Subscribing through the presenter
                // hands the response to AddressCreateObserver.
                activity.presenter.subscribe(
                    RxHttpClient.getInstance().getApiService()!!.createAddress(
                        RequestBody.create(
                            MediaType.parse("application/json;charset=UTF-8"),
                            Gson().toJson(address)
                        )
                    ), AddressCreateObserver(activity)
                )
            }
            else -> throw NullPointerException()
        }
    }
}
