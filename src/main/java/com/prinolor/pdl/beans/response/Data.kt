/*
 * Carries a prepay result's identifiers, nonce, timestamp and signature, all held as strings.
 */
package com.prinolor.pdl.beans.response

data class Data(
    val appId: String,
    val nonceStr: String,
    val packageValue: String,
    val partnerId: String,
    val prepayId: String,
    val sign: String,
    val timeStamp: String
)
