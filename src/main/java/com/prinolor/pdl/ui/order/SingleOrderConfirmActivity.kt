/*
 * Shows a confirmation screen for one product order and submits it. The product, sku, quantity and
 * bargaining details come from static companion fields, which callers must set before the screen
 * opens. initView first shows prices computed on the device, then loadOrderInfo asks the presenter
 * to pre-build the order and overwrites freight, prices and image with the server's figures. The
 * shipping address arrives through a TagCache stream observed by AddressConsumer, and the payment
 * type through a dialog. Submitting calls doGenerate, and onResume closes the screen once
 * submitResult turns positive.
 */
package com.prinolor.pdl.ui.order

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Address
import com.prinolor.pdl.beans.Bag
import com.prinolor.pdl.beans.CankDetail
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.beans.query.Goods
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.constant.OrderType
import com.prinolor.pdl.constant.PaymentPass
import com.prinolor.pdl.constant.PaymentType
import com.prinolor.pdl.http.HttpUtils
import com.prinolor.pdl.mvp.presenter.OrderPresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.utils.ActionUtil
import com.prinolor.pdl.utils.OrderUtils
import com.prinolor.pdl.utils.ViewStateUtils
import com.prinolor.pdl.utils.image.ImageLoader

import app.cache.TagCache
import app.net.observer.Observer
import app.order.ui.AddressConsumer
import app.order.ui.SingleOrderCreateCallback
import app.order.ui.SingleOrderPaymentListener
import app.sku.callback.Sku
import app.ui.dialog.PaymentTypeDialog
import com.blankj.utilcode.util.ToastUtils

@Route(path = "/activity/super_order/order_confirm")
class SingleOrderConfirmActivity : BaseActivity() {

    /**
     * These are static, so they outlive any single activity instance: a later launch sees the
     * previous values unless the caller overwrites each one.
     */
    companion object {

        @JvmField
        var product: Product? = null
        @JvmField
        var sku: Sku? = null
        /**
         * Defaults to 0, and it multiplies the sku price, so leaving it unset shows zero amounts
         * and an item count of "x 0".
         */
        @JvmField
        var quantity: Int = 0
        @JvmField
        var activityId: Int? = null
        @JvmField
        var launchDetail: CankDetail? = null

        /**
         * Chooses between the bargaining rendering path and the product/sku path, and also decides
         * where the spec list for both requests comes from.
         */
        @JvmStatic
        var orderType = OrderType.SUPER_ORDER
    }

    /**
     * Nothing in this class assigns it; submission is refused while it is null, and the pre-build
     * request sends whatever value it holds at that moment.
     */
    @JvmField
    var address: Address? = null
    @JvmField
    var paymentType: PaymentType? = null
    /**
     * Starts as WE_CHAT and goes into both the pre-build body and the submit body.
     */
    var paymentPass: PaymentPass = PaymentPass.WE_CHAT

    val presenter = OrderPresenter()
    val viewStateUtils = ViewStateUtils()
    /**
     * -1 means not submitted; finishIfSubmitted acts only on values above 0, and nothing in this
     * class sets it.
     */
    @JvmField
    var submitResult = -1

    override fun bindView(): Int = R.layout.active_order_confirm

    override fun initView() {
        addAsLifeCycleOwner(presenter)
        viewStateUtils.with(findViewById(R.id.stateView))

        // The activity is the lifecycle owner, so address updates reach AddressConsumer only while
        // this screen is alive.
        TagCache.getOrCreate("/user/addressL_current")
                .observe(this, AddressConsumer(this))

        findViewById<View>(R.id.layoutAddress).setOnClickListener(AddressClickListener.panelListener)
        findViewById<TextView>(R.id.tvChooseReceiveAddress).setOnClickListener(AddressClickListener.textListener)
        findViewById<ConstraintLayout>(R.id.btnChoosePayWay).setOnClickListener(ActionClickListener(0, this))

        // The bargaining branch reads every value from launchDetail; all other order types read
        // from product and sku, and each branch draws nothing when its source is null.
        when (orderType) {
            OrderType.BARGAINING -> {
                if (null != launchDetail) {
                    val url = launchDetail?.launch?.activeProduct?.cover
                    ImageLoader.loadImage(this, url, findViewById<ImageView>(R.id.ivProduct))
                    findViewById<TextView>(R.id.tvUnitPrice).text = "\u00A5 " +
                            (launchDetail?.launch?.activeProductGroupItem?.price ?: 0)
                    launchDetail?.launch?.specs?.let {
                        val specs = StringBuilder()
                        // The values are joined with ";" only between entries, so "Red" and "XL"
                        // give "Red;XL", and an empty list gives an empty label.
                        it.forEachIndexed { index, spec ->
                            specs.append(spec.value)
                            if (index < it.size - 1) {
                                specs.append(";")
                            }
                        }
                        findViewById<TextView>(R.id.tvProductPrams).text = specs.toString()
                    }
                    val postFee: Double = launchDetail?.launch?.activeProductGroupItem?.commodityInfo?.expressFee
                            ?: 0.0
                    // Any fee above zero shows the express fee; zero or a missing fee shows the
                    // free-shipping label.
                    findViewById<TextView>(R.id.tvDeliveryWay).text = if (postFee > 0) "快递¥$postFee" else "免邮费"
                    val activeProductGroupItemPrice: Double = launchDetail?.launch?.activeProductGroupItem?.price
                            ?: 0.0
                    val activeProductGroupItemCommodityInfoPrice: Double = launchDetail?.launch?.activeProductGroupItem?.commodityInfo?.price
                            ?: 0.0
                    findViewById<TextView>(R.id.tvProductPriceAfterCalculate).text = "商品金额:￥${activeProductGroupItemPrice}"
                    // The total here is the commodityInfo price as it stands, not the item price
                    // plus the postage fee.
                    findViewById<TextView>(R.id.tvTotalPrice).text = "合计:￥${activeProductGroupItemCommodityInfoPrice}"
                }
            }
            else -> {
                if (null != product) {
                    ImageLoader.loadImage(this, sku?.mainImage, findViewById<ImageView>(R.id.ivProduct))
                    findViewById<TextView>(R.id.tvUnitPrice).text = "\u00A5 " +
                            (if (sku != null) sku!!.sellingPrice.toString() else 0)
                    sku?.let {
                        val specs = StringBuilder()
                        it.attributes?.forEachIndexed { index, spec ->
                            specs.append(spec.f)
                            // The size check reads the companion sku again with !!, which relies
                            // on the attributes being non-null, as they were when forEachIndexed
                            // started.
                            if (index < sku?.attributes!!.size - 1) {
                                specs.append(";")
                            }
                        }
                        findViewById<TextView>(R.id.tvProductPrams).text = specs.toString()
                    }
                    val postFee: Double = product!!.postFee
                    findViewById<TextView>(R.id.tvDeliveryWay).text = if (postFee > 0) "快递¥$postFee" else "免邮费"
                    // The local total multiplies the selling price by the quantity and adds the
                    // product's postFee, e.g. 12.5 × 2 = 25.0, plus 6.0 gives 31.0.
                    val productPrice = sku?.sellingPrice?.times((quantity)) ?: 0.0
                    val totalPrices = productPrice + product!!.postFee
                    val itemPriceTotal = findViewById<TextView>(R.id.tvProductPriceAfterCalculate)
                    itemPriceTotal.text = "商品金额:￥" + (sku?.sellingPrice?.times(quantity) ?: 0.0)
                    findViewById<TextView>(R.id.tvTotalPrice).text = "合计:￥$totalPrices"
                }
            }
        }

        // Shown on both paths, even when product and launchDetail are null.
        findViewById<TextView>(R.id.tvItemCount).text = "x $quantity"

        if (product != null) {
            findViewById<TextView>(R.id.tvStoreName).text = product?.storeName
            findViewById<TextView>(R.id.tvProduceDesc).text = product?.productName
        }

        findViewById<TextView>(R.id.btnCommit).setOnClickListener(ActionClickListener(1, this))

        // Runs after the local values are set, so the server's figures replace them when they
        // arrive.
        loadOrderInfo()
    }

    // type 0 opens the payment type dialog, type 1 submits the order
    private class ActionClickListener(private val type: Int, private val activity: Any) : View.OnClickListener {
        /**
         * The constructor takes Any, so the cast throws if the listener is built with anything
         * other than this activity; a type other than 0 or 1 does nothing.
         */
        override fun onClick(view: View) {
            when (type) {
                0 -> (activity as SingleOrderConfirmActivity).run {
                    val dialog = PaymentTypeDialog()
                    dialog.listener = SingleOrderPaymentListener(this)
                    dialog.show(supportFragmentManager, "payway")
                }
                1 -> (activity as SingleOrderConfirmActivity).apply {
                    // With no product there is nothing to order, so the click is ignored without a
                    // message.
                    if (null == product) {
                        return
                    }

                    if (address == null) {
                        ToastUtils.showShort("请选择收货地址")
                        return
                    }

                    showLoading("正在提交")
                    // Goods takes quantity, product id, 0 and a spec list. The bargaining path
                    // uses launchDetail's specs; otherwise OrderUtils builds the list from the sku
                    // id. The !! operators throw if the matching source is null.
                    Goods(quantity, product!!.id, 0, if (orderType == OrderType.BARGAINING) launchDetail!!.launch.specs else OrderUtils.buildSpecList(product!!, sku!!.id)).run {
                        // The leave-message text is trimmed before it goes into the body; the
                        // pre-build request passes null instead.
                        val body = OrderUtils.buildOrderRequestBody(activityId,
                                this,
                                findViewById<EditText>(R.id.etLeaveMsg).editableText.toString().trim(),
                                orderType,
                                address,
                                paymentPass)
                        // The callback receives the activity so it can react to the create result.
                        presenter.doGenerate(body, SingleOrderCreateCallback(this@apply))
                    }
                }
            }
        }
    }

    /**
     * The two constants behave the same way; each dispatches Address_Choose, so the panel and its
     * text label open the same address flow.
     */
    private enum class AddressClickListener : View.OnClickListener {
        panelListener {
            override fun onClick(v: View) {
                ActionUtil.dealAction(Action.Address_Choose)
            }
        },
        textListener {
            override fun onClick(v: View) {
                ActionUtil.dealAction(Action.Address_Choose)
            }
        }
    }

    /**
     * Does nothing without a product. Otherwise it sets the loading state and sends the same Goods
     * shape as submission, so the server quotes the order that would be placed.
     */
    fun loadOrderInfo() {
        product?.also { _ ->
            viewStateUtils.loading()
            Goods(quantity, product!!.id, 0, if (orderType == OrderType.BARGAINING) launchDetail!!.launch.specs else OrderUtils.buildSpecList(product!!, sku!!.id)).run {
                presenter.preBuildOrder(OrderUtils.buildOrderRequestBody(activityId,
                        this,
                        null,
                        orderType,
                        address,
                        paymentPass),
                        object : Observer<Bag> {
                            override fun onNext(result: Bag) {
                                // Only the first order is read; an empty order list, or a missing
                                // one, leaves the values from initView on screen.
                                result.order?.let {
                                    if ((it.isNotEmpty())) {
                                        findViewById<TextView>(R.id.tvDeliveryWay).text =
                                                if (it[0].freight > 0) "快递¥${it[0].freight}" else "免邮费"

                                        val productPrice = it[0].purchasePrice
                                        val totalPrices = result.totalPrice
                                        findViewById<TextView>(R.id.tvProductPriceAfterCalculate).text = "商品金额:￥$productPrice"
                                        findViewById<TextView>(R.id.tvTotalPrice).text = "合计:￥$totalPrices"
                                        // Takes the first goods entry of the first order, and
                                        // every outer link with type 1 loads into the same product
                                        // ImageView.
                                        it[0].goods[0].let {
                                            it.commodity?.vo?.outerLinks?.forEach {
                                                if (it.type == 1) {
                                                    ImageLoader.loadRoundCornerImage(this@SingleOrderConfirmActivity,
                                                            it.imgUrl,
                                                            findViewById<ImageView>(R.id.ivProduct),
                                                            10)
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onError(throwable: Throwable) {
                                // Retry re-runs loadOrderInfo, which puts the view back into the
                                // loading state and rebuilds the request from the current fields,
                                // address included.
                                viewStateUtils.showRetry(HttpUtils.parserError(throwable)?.message) { loadOrderInfo() }
                            }

                            override fun onComplete() {
                                // The content state appears only on completion; after an error the
                                // retry view stays.
                                viewStateUtils.showContent()
                            }
                        })
            }

        }
    }

    // Opens the order list and closes this screen once submitResult is positive
    fun finishIfSubmitted() {
        // Any value of 0 or below, including the initial -1, keeps the screen open.
        if (submitResult > 0) {
            ActionUtil.dealAction(Action.Order_List)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume means that returning to this screen after a successful
        // submission opens the order list and closes this activity.
        finishIfSubmitted()
    }

}
