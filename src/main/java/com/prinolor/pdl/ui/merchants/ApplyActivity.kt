/*
 * Collects a merchant application: shop name, phone, ID card, detailed address, two photos and a
 * device location. It loads existing shop info through `ShopInfoObserver` and starts location
 * lookup on open. The address field stays disabled until a location result or provider failure
 * arrives. The first location fix is kept; `ApplyClickListener` action 4 clears `location` so the
 * next fix is accepted again. `submitApplication` validates the form and, if it passes, uploads
 * the two photo paths through `FileUploadUtils` with `ApplyUploadListener`.
 */
package com.prinolor.pdl.ui.merchants

import android.location.Address
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.merchant.products.ApplyUploadListener
import app.merchant.products.CommitClickListener
import app.merchant.products.ShopInfoObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Shop
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.FilesPresenter
import com.prinolor.pdl.mvp.presenter.MerchantsPresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.ui.base.getLocationWithPermissionCheck
import com.prinolor.pdl.utils.FileUploadUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils

@Route(path = "/activity/merchants/apply")
class ApplyActivity : BaseActivity(), LocationListener {

    companion object {
        const val selectionMode = 0

        /**
         * Resets only the views: it empties the four text fields, restores the add-image
         * placeholders and rebinds commit to `CommitClickListener`. The `doorPhotoPath`,
         * `licensePhotoPath` and `location` fields keep their values.
         */
        fun resetForm(activity: ApplyActivity) {
            activity.findViewById<EditText>(R.id.etShopName).setText(null)
            activity.findViewById<EditText>(R.id.etPhoneNum).setText(null)
            activity.findViewById<EditText>(R.id.etIdCard).setText(null)
            activity.findViewById<EditText>(R.id.etAddressDetail).setText(null)

            activity.findViewById<ImageView>(R.id.ivPhotoOfDoor).setImageResource(R.mipmap.ic_add_image)
            activity.findViewById<ImageView>(R.id.ivPhotoOfLicense).setImageResource(R.mipmap.ic_add_image)

            activity.findViewById<TextView>(R.id.btnCommit).text = "提交申请"
            activity.findViewById<TextView>(R.id.btnCommit).setOnClickListener(CommitClickListener(activity))
        }

        @JvmStatic
        fun submitApplication(activity: ApplyActivity) {
            // The `when` stops at the first failing check, so only one toast appears. For example,
            // with both shop name and phone empty, only the shop-name prompt is shown.
            var allValid = false
            when {
                activity.findViewById<EditText>(R.id.etShopName).text.toString().trim().isEmpty() -> {
                    ToastUtils.showShort("请输入商家名称")
                }
                activity.findViewById<EditText>(R.id.etAddressDetail).text.toString().trim().isEmpty() -> {
                    ToastUtils.showShort("请输入详细地址")
                }
                activity.findViewById<EditText>(R.id.etIdCard).text.toString().trim().isEmpty() -> {
                    ToastUtils.showShort("请输入身份证号")
                }
                activity.findViewById<EditText>(R.id.etPhoneNum).text.toString().trim().isEmpty() -> {
                    ToastUtils.showShort("请输入联系方式")
                }
                // Reached only when the phone field is non-empty. Unlike the emptiness checks, the
                // text is passed untrimmed to `RegexUtils.isMobileExact`.
                RegexUtils.isMobileExact(activity.findViewById<EditText>(R.id.etPhoneNum).editableText.toString()).not() -> {
                    ToastUtils.showShort("请输入合法的手机号")
                }
                activity.doorPhotoPath == null -> {
                    ToastUtils.showShort("请上传门头照片")
                }
                activity.licensePhotoPath == null -> {
                    ToastUtils.showShort("请上传营业执照")
                }
                // Filled only by `onLocationChanged`, so submission is blocked until a fix has
                // arrived.
                activity.location == null -> {
                    ToastUtils.showShort("无法获取到定位信息")
                }
                else -> {
                    allValid = true
                }
            }

            if (allValid) {
                val filePathList = mutableListOf<String>()
                // The list always holds exactly two entries, with the door photo first and the
                // licence photo second.
                filePathList.add(activity.doorPhotoPath!!); filePathList.add(activity.licensePhotoPath!!)
                FileUploadUtils.with(activity).uploadFiles(filePathList, activity.filesPresenter, ApplyUploadListener(activity))
            }
        }
    }

    /**
     * Public fields, so the photo listeners, `ShopInfoObserver` and the click listener can set
     * them directly.
     */
    @JvmField
    var doorPhotoPath: String? = null
    @JvmField
    var licensePhotoPath: String? = null
    @JvmField
    var shop: Shop? = null
    @JvmField
    var location: Location? = null
    val filesPresenter: FilesPresenter = FilesPresenter()
    @JvmField
    val merchantsPresenter: MerchantsPresenter = MerchantsPresenter()

    override fun initView() {
        addAsLifeCycleOwner(filesPresenter)
        addAsLifeCycleOwner(merchantsPresenter)

        findViewById<ImageView>(R.id.ivPhotoOfDoor).setOnClickListener(ApplyClickListener(action = 0, owner = this))
        findViewById<ImageView>(R.id.ivPhotoOfLicense).setOnClickListener(ApplyClickListener(action = 1, owner = this))

        findViewById<TextView>(R.id.tvRegion).setOnClickListener(ApplyClickListener(action = 2, owner = this))
        findViewById<TextView>(R.id.btnCommit).setOnClickListener(ApplyClickListener(action = 3, owner = this))

        // The address field is locked and the button shows a progress label until
        // `onLocationChanged` or `onProviderDisabled` unlocks it.
        findViewById<TextView>(R.id.btnGetAddress).text = "正在获取定位信息"
        findViewById<EditText>(R.id.etAddressDetail).isEnabled=false
        getLocationWithPermissionCheck(this)

        // The loading indicator is shown before the shop-info request, whose result is handled by
        // `ShopInfoObserver`.
        showLoading()
        merchantsPresenter.subscribe(RxHttpClient.instance.apiService!!.getMerchantsApplyInfo(), ShopInfoObserver(this))

        findViewById<TextView>(R.id.btnGetAddress)
            .setOnClickListener(ApplyClickListener(action = 4, owner = this))
    }

    override fun bindView(): Int = R.layout.activity_merchants_apply

    override fun onLocationChanged(location: Location) {
        // Ignores later fixes while a location is already held. It keeps the first one and
        // reverse-geocodes it through `getAddress`.
        if (this.location == null) {
            this.location = location
            getAddress(location, object :OnLocationChange{
                override fun callbackLocalAddress(addresses: List<Address>?) {
                    findViewById<TextView>(R.id.btnGetAddress).text="重新获取"
                    if (!addresses.isNullOrEmpty()){
                        val address=addresses[0]
                        val localAddress=address.getAddressLine(0)
                        if (shop!=null){
                            //已有商家信息
                            if (shop!!.merchantContactAddress.isNullOrEmpty()){
                                //商家无地址
                                findViewById<EditText>(R.id.etAddressDetail).setText(localAddress)
                            }
                        }else{
                            //商家无地址
                            findViewById<EditText>(R.id.etAddressDetail).setText(localAddress)
                        }
                        findViewById<EditText>(R.id.etAddressDetail).isEnabled=true
                    }else{
                        findViewById<EditText>(R.id.etAddressDetail).isEnabled=true
                        findViewById<EditText>(R.id.etAddressDetail).setText("定位信息获取失败,请手动输入")
                    }
                }
            })
        }
    }

    /**
     * A disabled provider unlocks the field for manual entry. `location` stays null, so submitting
     * still fails the location check.
     */
    override fun onProviderDisabled(provider: String) {
        findViewById<EditText>(R.id.etAddressDetail).isEnabled=true
        findViewById<EditText>(R.id.etAddressDetail).setText("定位信息获取失败,请手动输入")
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
