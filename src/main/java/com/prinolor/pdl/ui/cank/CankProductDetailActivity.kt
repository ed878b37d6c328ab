package com.prinolor.pdl.ui.cank

import android.widget.Button
import android.widget.TextView
import app.caldatra.detail.ActivityInfoCallback
import app.caldatra.detail.ProductLoadCallback
import app.caldatra.detail.SkuSelectHandler
import app.sku.callback.Sku
import app.ui.dialog.SkuJoinDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.ActivityInfo
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.constant.ActivityType
import com.prinolor.pdl.constant.OrderType
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.CankPresenter
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity
import com.prinolor.pdl.utils.ActionUtil
import com.prinolor.pdl.utils.SkuManager

/**
 * A bargain deal's product: banner, price, details, "邀看客降价" (start a bargain on the chosen
 * spec) and "现在购买" (buy at full price). The bundle's "id" is the product; the static
 * activityId is the deal, set by the caller before it opens this page.
 */
@Route(path = "/activity/cank/product")
class CankProductDetailActivity : BaseActivity() {

    companion object {
        @JvmField
        var activityId: Int = 0
    }

    @JvmField
    var product: Product? = null
    @JvmField
    var activityInfo: ActivityInfo? = null
    @JvmField
    val skuManager = SkuManager()
    @JvmField
    val cankPresenter = CankPresenter()
    @JvmField
    var selectedSku: Sku? = null
    @JvmField
    var quantity: Int = 1
    private val merchandisePresenter = MerchandisePresenter()

    override fun bindView(): Int = R.layout.activity_cank_product_detail

    override fun initView() {
        addAsLifeCycleOwner(cankPresenter)
        addAsLifeCycleOwner(merchandisePresenter)
        // The deal first, so that its items are there when the product's specs are filtered.
        cankPresenter.subscribe(
            RxHttpClient.instance.apiService!!.getActivityInfo(activityId.toString(), ActivityType.SHARE.name),
            ActivityInfoCallback(this)
        )
        merchandisePresenter.subscribe(RxHttpClient.instance.apiService!!.getProductDetail(bundle?.getInt("id") ?: 0), ProductLoadCallback(this))

        findViewById<Button>(R.id.btnCankGo).setOnClickListener { showSkuDialog(false, false) }
        findViewById<Button>(R.id.btnBuyNow).setOnClickListener { showSkuDialog(true, true) }
        findViewById<TextView>(R.id.tvChooseSku).setOnClickListener { showSkuDialog(true, false) }
    }

    /**
     * A bargain takes one piece (the dialog limits it); a purchase any number. Nothing opens
     * before the product has loaded.
     */
    private fun showSkuDialog(selectOnly: Boolean, autoSubmit: Boolean) {
        val product = product ?: return
        val dialog = SkuJoinDialog(product, skuManager, selectOnly)
        dialog.listener = SkuSelectHandler(this, selectOnly, autoSubmit)
        dialog.show(supportFragmentManager, "sku")
    }

    /**
     * An ordinary order of the chosen spec at full price, on the order confirm page; SkuSelectHandler
     * calls it once the chosen spec and quantity are stored.
     */
    fun confirmOrder() {
        SingleOrderConfirmActivity.product = product
        SingleOrderConfirmActivity.sku = selectedSku
        SingleOrderConfirmActivity.quantity = quantity
        SingleOrderConfirmActivity.orderType = OrderType.ORDINARY
        ActionUtil.dealAction(Action.TalneRia_Confirm)
    }
}
