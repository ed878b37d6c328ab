/*
 * Payment parameters carried in CreateOrderRequestBody.orderPaymentParam; every field except
 * actualConstruction may be null.
 */
package com.prinolor.pdl.beans.query

import com.prinolor.pdl.constant.PaymentPass

data class PaymenParams(
    var actualConstruction: Boolean,
    var paymentBankCard: PaymentBankCard?,
    var openid: String?,
    var pass: PaymentPass?,
    var paymentAmount: Double?,
    var posPaymentType: PaymentPass?
)
