/*
 * Holds an order id, a payment flag and optional jump details.
 */
package com.prinolor.pdl.beans.response

data class OrderCreateResult(
    val altPayment: Boolean,
    val data: Data?,
    val orderId: Int,
    val jumpConfig: JumpConfig?,
    val jumpAddress: String?
)
