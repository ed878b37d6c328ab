/*
 * Confirms several orders at once. The bag to show and the request body to submit are read from
 * companion fields, which must be set before initView runs. The address arrives through a
 * tag-cache observer. The click listeners read this activity's public fields to choose payment and
 * submit. Once orderCount is positive, onResume goes to the order list.
 */
package com.prinolor.pdl.ui.order

import com.alibaba.android.arouter.facade.annotation.Route
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Address
import com.prinolor.pdl.beans.Bag
import com.prinolor.pdl.beans.Order
import com.prinolor.pdl.beans.query.CreateOrderRequestBody
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.constant.PaymentPass
import com.prinolor.pdl.constant.PaymentType
import com.prinolor.pdl.mvp.presenter.OrderPresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.utils.ActionUtil
import com.prinolor.pdl.utils.MyLinearLayoutManager

import app.cache.TagCache
import app.order.list.item.OrderItemAdapter
import app.order.ui.AddressChangeListener

import kotlinx.android.synthetic.main.activity_multiple_order_confirm.*

@Route(path = "/activity/multiple_order/order_confirm")
class MultipleOrderConfirmActivity : BaseActivity() {

    @JvmField
    var address: Address? = null
    @JvmField
    var paymentType: PaymentType? = null
    // Defaults to WeChat and is copied into the request body's payment parameter when the order is
    // submitted.
    var paymentPass: PaymentPass = PaymentPass.WE_CHAT
    val presenter = OrderPresenter()
    val adapter = OrderItemAdapter(arrayListOf())

    //大于0时在onResume中跳转到订单列表
    @JvmField
    var orderCount = -1

    companion object {
        @JvmField
        var currentBag: Bag? = null
        @JvmField
        var requestBody: CreateOrderRequestBody? = null
    }

    override fun bindView(): Int {
        return R.layout.activity_multiple_order_confirm
    }

    override fun initView() {
        addAsLifeCycleOwner(presenter)
        TagCache.getOrCreate("/user/addressL_current").observe(this,
            AddressChangeListener(this)
        )

        recyclerView.layoutManager = MyLinearLayoutManager(this)
        // With no bag set, the list gets no adapter and the total price text is left unset.
        currentBag?.apply {
            adapter.orders = this.order as MutableList<Order>
            recyclerView.adapter = adapter
            tvTotalPrice.text = "合计:￥${currentBag?.totalPrice}"
        }
        layoutAddress.setOnClickListener(AddressClickListener.addressLayoutListener)
        tvChooseReceiveAddress.setOnClickListener(AddressClickListener.chooseAddressListener)
        btnChoosePayWay.setOnClickListener(ConfirmClickListener(0, this))
        btnCommit.setOnClickListener(ConfirmClickListener(1, this))
    }

    fun goToOrderList() {
        // The starting value of -1 makes a normal resume do nothing. Only a positive count opens
        // the order list and closes this screen.
        if (orderCount > 0) {
            ActionUtil.dealAction(Action.Order_List)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        goToOrderList()
    }
}
