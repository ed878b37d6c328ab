/*
 * Single-value record; the number is held as a Long, not text.
 */
package com.prinolor.pdl.beans

data class BankCard(
    val num: Long
)
