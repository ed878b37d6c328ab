package com.prinolor.pdl.beans.query

import com.prinolor.pdl.constant.DeliveryType
import com.prinolor.pdl.constant.OrderType

/**
 * @Description: 提交订单的类型
 */
data class CreateOrderRequestBody(
    var activityId: Int?,
    var goods: List<Goods>?,
    var leavingMessage: String?,// 文字留言
    var orderType: OrderType?,
    var paymentBankCard: PaymentBankCard?,
    var receivingAddressId: Int?,// 收货地址id
    var deliveryType: DeliveryType = DeliveryType.EXPRESS,// 配送方式
    var scenes: String?,// 订单来源
    var sinceCarry: Boolean? = false,
    var transportCompany: Int?, // 物流公司
    var orderPaymentParam: PaymenParams?,
    var shoppingCart: Boolean = false, //是否购物车结算
    var leavingMessageGroup: LinkedHashMap<Int, String>?  //多个供应商留言
)
