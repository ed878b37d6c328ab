/*
 * Routes clicks on the merchant application screen by an integer action set at construction.
 * Actions 0 and 1 pick the door and licence photos, 2 opens a province–city–district picker, 3
 * submits the form, and 4 restarts location lookup. Every action treats `owner` as an
 * `ApplyActivity`.
 */
package com.prinolor.pdl.ui.merchants

import android.view.View
import android.widget.TextView
import app.merchant.products.RegionPickListener
import app.merchant.products.PhotoResultListener
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import com.prinolor.pdl.R
import com.prinolor.pdl.ui.base.getLocationWithPermissionCheck
import com.blankj.utilcode.util.KeyboardUtils

class ApplyClickListener(val action: Int, private val owner: Any): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // Photo picking works only while the commit button is enabled. The two branches
                // differ only in the second argument to `PhotoResultListener`: 1 here and 2 below.
                // After the cast, the private `owner` val is smart-cast, so it can call activity
                // methods directly.
                if ((owner as ApplyActivity).findViewById<TextView>(R.id.btnCommit).isEnabled)
                    owner.selectorPhotoSingle(PhotoResultListener(owner, 1))
            }
            1 -> {
                if ((owner as ApplyActivity).findViewById<TextView>(R.id.btnCommit).isEnabled)
                    owner.selectorPhotoSingle(PhotoResultListener(owner, 2))
            }
            2 -> {
                val activity = owner as ApplyActivity
                // The soft keyboard is hidden first so it does not sit over the picker. The
                // selection is delivered to `RegionPickListener`.
                KeyboardUtils.hideSoftInput(activity)
                JDCityPicker().apply {
                    val config = JDCityConfig.Builder().build()
                    config.showType = JDCityConfig.ShowType.PRO_CITY_DIS
                    init(activity)
                    setConfig(config)
                    setOnCityItemClickListener(RegionPickListener(activity))
                    showCityPicker()
                }
            }
            3 -> {
                ApplyActivity.submitApplication(owner as ApplyActivity)
            }
            4 -> {
                val activity = owner as ApplyActivity
                // Clearing `location` reopens the guard in `onLocationChanged`, so the next fix is
                // taken and geocoded again.
                activity.location=null
                activity.findViewById<TextView>(R.id.btnGetAddress).text="正在获取定位信息"
                activity.getLocationWithPermissionCheck(activity)
            }
            else -> throw NullPointerException()
        }
    }
}
