package com.prinolor.pdl.ui.order

import com.prinolor.pdl.beans.query.CreateOrderRequestBody

// The multi-shop confirm screen writes these two properties of the order body in setter form.

fun CreateOrderRequestBody.setReceivingAddressId(id: Int?) {
    receivingAddressId = id
}

/** Messages per order id; an order without a message has no entry. */
fun CreateOrderRequestBody.setLeavingMessageGroup(messages: LinkedHashMap<Int, String?>) {
    val group = LinkedHashMap<Int, String>()
    for ((orderId, message) in messages) {
        if (message != null) group[orderId] = message
    }
    leavingMessageGroup = group
}
