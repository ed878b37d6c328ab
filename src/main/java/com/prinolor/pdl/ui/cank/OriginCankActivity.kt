/*
 * The screen loads a bargain's detail and its helper list as soon as its view is built; the detail
 * observer fills cankDetail, which both buttons depend on. The invite button hands the detail to a
 * coroutine that shares it. The buy button fetches the product of the launch's active item for
 * CankProductObserver. confirmBargainOrder copies the detail and product into
 * SingleOrderConfirmActivity's static fields before it dispatches the confirm action, so both must
 * have loaded first.
 */
package com.prinolor.pdl.ui.cank

import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.caldatra.detail.CankDetailObserver
import app.caldatra.detail.CankProductObserver
import app.caldatra.detail.OriginCankResultObserver
import app.caldatra.detail.OriginCankShareCoroutine
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.CankActivity
import com.prinolor.pdl.beans.CankDetail
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.constant.OrderType
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.CankPresenter
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity
import com.prinolor.pdl.utils.ActionUtil
import com.prinolor.pdl.utils.MyLinearLayoutManager
import com.prinolor.pdl.utils.SkuManager
import com.prinolor.pdl.utils.ViewStateUtils

/**
 * My bargain: how much is cut and what is left, the countdown, the friends who helped, inviting
 * more (a WeChat share card) and buying at the bargained price.
 */
@Route(path = "/activity/cank/origin")
class OriginCankActivity : BaseActivity() {

    /**
     * Static hand-off like HelpCutActivity's: when set, the bargain's id is taken from it instead
     * of the bundle. onDestroy clears it.
     */
    companion object {
        @JvmField
        var cankActivity: CankActivity? = null

        /** The bargain order at its current price, on the order confirm page. */
        @JvmStatic
        fun confirmBargainOrder(activity: OriginCankActivity) {
            // With no detail loaded nothing happens. With no product, a toast says the product
            // does not exist and may have been taken off sale.
            val detail = activity.cankDetail ?: return
            if (activity.product == null) {
                activity.toastShort("商品不存在，可能已经下架")
                return
            }
            SingleOrderConfirmActivity.product = activity.product
            // A bargain order is always for one piece; activityId and launchDetail tell the
            // confirm page which launch the order belongs to.
            SingleOrderConfirmActivity.quantity = 1
            SingleOrderConfirmActivity.activityId = detail.launch.id
            SingleOrderConfirmActivity.launchDetail = detail
            SingleOrderConfirmActivity.orderType = OrderType.BARGAINING
            ActionUtil.dealAction(Action.TalneRia_Confirm)
        }
    }

    @JvmField
    var cankDetail: CankDetail? = null
    @JvmField
    var product: Product? = null
    @JvmField
    val skuManager = SkuManager()
    @JvmField
    val viewStateUtils = ViewStateUtils()
    /**
     * Both colours are read from the application's resources while the activity is being
     * constructed, so they are ready before initView runs.
     */
    @JvmField
    val priceColor = Utils.getApp().resources.getColor(R.color.red)
    @JvmField
    val accentColor = Utils.getApp().resources.getColor(R.color.orange)
    private val cankPresenter = CankPresenter()
    private val merchandisePresenter = MerchandisePresenter()

    override fun bindView(): Int = R.layout.activity_origin_cank

    override fun initView() {
        addAsLifeCycleOwner(cankPresenter)
        addAsLifeCycleOwner(merchandisePresenter)
        viewStateUtils.with(findViewById(R.id.stateView))
        findViewById<RecyclerView>(R.id.rv_cank_record).layoutManager = MyLinearLayoutManager(this)

        // The static cankActivity takes priority over the bundle. For example, a cankActivity with
        // id 42 requests "42" even when the bundle holds another id. With neither source, no
        // request is made, cankDetail stays null and both buttons do nothing.
        val id = cankActivity?.id?.toString() ?: bundle?.getString("id")
        if (id != null) {
            cankPresenter.subscribe(RxHttpClient.instance.apiService!!.getCankDetail(id), CankDetailObserver(this))
            cankPresenter.subscribe(RxHttpClient.instance.apiService!!.getCankers(id, 1, 20), OriginCankResultObserver(this))
        }

        // Both buttons wait for the detail.
        findViewById<Button>(R.id.btnInvite).setOnClickListener {
            cankDetail?.let { OriginCankShareCoroutine(lifecycleScope, this, it).share() }
        }
        findViewById<Button>(R.id.btnBuy).setOnClickListener {
            // If the launch has no active item, the buy button does nothing.
            cankDetail?.launch?.activeProductGroupItem?.let {
                merchandisePresenter.subscribe(RxHttpClient.instance.apiService!!.getProductDetail(it.goodsId), CankProductObserver(this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field here stops a later opening of this screen from reusing this bargain
        // instead of reading its own bundle id.
        cankActivity = null
    }
}
