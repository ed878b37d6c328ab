/*
 * Holds one SKU's stock counts: regular stock plus separate seckill stock and seckill total.
 */
package com.prinolor.pdl.beans

data class ProductSkuStock(
    val id: Int,
    val productId: Int,
    val productName: String,
    val productNumber: String,
    val seckillStock: Int,
    val seckillTotal: Int,
    val skuId: String,
    val stock: Int
)
