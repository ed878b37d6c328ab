/*
 * Pairs a card id with an SMS code in one immutable value.
 */
package com.prinolor.pdl.beans.query

data class PaymentBankCard(val cardId: Int, val smsCode: String)
