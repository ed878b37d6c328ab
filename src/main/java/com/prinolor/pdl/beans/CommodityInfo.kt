package com.prinolor.pdl.beans

/**
 * The product behind an order line or an activity item (vo), with its freight and price.
 */
data class CommodityInfo(
    val vo: Product?,
    val expressFee: Double?,
    val price: Double?
)
