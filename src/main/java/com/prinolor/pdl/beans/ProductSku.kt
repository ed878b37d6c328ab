/*
 * Holds one SKU's data, nesting a list of ProductSkuStandard entries and a single ProductSkuStock
 * record; the three prices are nullable Doubles, unlike the search result's String price.
 */
package com.prinolor.pdl.beans

data class ProductSku(
    val activityPrice: Double?,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val id: String,
    val minimumPrice: Double?,
    val outerLinkList: List<OuterLink>,
    val price: Double?,
    val productId: Int,
    val productName: String,
    val productNumber: String,
    val productSkuStandards: List<ProductSkuStandard>,
    val productSkuStock: ProductSkuStock
)
