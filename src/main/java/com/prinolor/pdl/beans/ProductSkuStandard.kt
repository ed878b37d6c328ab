/*
 * Links one SKU, by skuId, to a product standard detail whose name may be null.
 */
package com.prinolor.pdl.beans

data class ProductSkuStandard(
    val id: Int,
    val name: String,
    val productId: Int,
    val productName: String,
    val productNumber: String,
    val productStandardDetailId: String,
    val productStandardDetailName: String?,
    val skuId: String
)
