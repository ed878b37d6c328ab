/*
 * Handles the two buttons of the multi-order confirm screen, chosen by mode. Mode 0 opens the
 * payment-type dialog. Mode 1 checks that an address is set and submits through the activity's
 * presenter. All state is read from the activity and from its shared companion request body.
 */
package com.prinolor.pdl.ui.order

import android.view.View

import com.prinolor.pdl.utils.RequestBodyUtil

import app.util.ToastUtil

import app.ui.dialog.PaymentTypeDialog
import app.order.ui.PaymentSelectListener
import app.order.ui.PayOrderCallback

class ConfirmClickListener(private val mode: Int, private val activity: MultipleOrderConfirmActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val dialog = PaymentTypeDialog()
                dialog.onPaymentSelectListener = PaymentSelectListener(activity)
                dialog.show(activity.supportFragmentManager, "payway")
            }
            1 -> activity.apply {
                if (address == null) {
                    ToastUtil.show("请选择收货地址", 0)
                } else {
                    // Only orders that carry a leave message go in, keyed by order id in adapter
                    // order, so orders without one are left out of the group.
                    val map = linkedMapOf<Int, String?>()
                    adapter.orders.forEach { order ->
                        order.leaveMsg?.apply {
                            map[order.id] = this
                        }
                    }
                    // If the shared request body is null, nothing is submitted and no loading
                    // indicator is shown.
                    MultipleOrderConfirmActivity.requestBody?.apply {
                        showLoading("正在提交")
                        setReceivingAddressId(address?.id)
                        orderPaymentParam?.pass = paymentPass
                        setLeavingMessageGroup(map)
                        val body = RequestBodyUtil.create(this)
                        presenter.createOrder(body, PayOrderCallback(activity))
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
