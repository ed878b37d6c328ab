/*
 * Plain data holder for one product standard; only skuId and checkedIndex are mutable, and
 * checkedIndex defaults to -1.
 */
package com.prinolor.pdl.beans

data class ProductStandard(
    var skuId: String?,
    val id: Int,
    val name: String?,
    val productId: Int?,
    val productName: String?,
    val productNumber: String?,
    val productStandardDetailId: String?,
    val productStandardDetailName: String?,
    var checkedIndex: Int? = -1
)
