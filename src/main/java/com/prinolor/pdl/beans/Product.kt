/*
 * Holds one product record with its prices, counts, store and brand details and nullable nested
 * lists of links, attributes, SKUs and standards. Only postFee and isCollect can change after
 * construction, and several optional numbers default to 0.0 or 0, with storeId defaulting to -1.
 */
package com.prinolor.pdl.beans

/**
 * Being a data class, equals, hashCode and copy use every constructor property, including the
 * mutable postFee and isCollect, so two otherwise identical products differ once one has isCollect
 * set to true.
 */
data class Product(
    val articleDisplay: Int,
    val brandId: String?,
    val brandName: String?,
    val collectionTotal: Int,
    val collectionTotalReadable: String,
    val commentTotal: Int,
    val commentTotalReadable: String,
    val commissionRate: String?,
    val costPrice: Double? = 0.0,
    val createTime: String,
    val deliverAddress: String?,
    val distributionRatio: Double? = 0.0,
    val distributionStart: Int? = 0,
    val editTime: String?,
    val enable: Any,
    val id: Int,
    val lockNum: Int,
    val locking: Int,
    val note: String?,
    val originalPrice: Double? = 0.0,
    val outerLinkLists: List<OuterLink>?,
    val outerLinks: List<OuterLink>?,
    var postFee: Double = 0.0,
    val productAttributes: List<ProductAttribute>?,
    val productCategoryId: String,
    val productCategoryName: String,
    val productContent: String?,
    val productName: String,
    val productNumber: String,
    val productSkus: List<ProductSku>?,
    val productStandards: List<ProductStandard>?,
    val productStock: Int?,
    val productType: Int,
    val reviewStatus: Int?,
    val sales: Int? = 0,
    val sellingPrice: Double? = 0.0,
    val status: Int,
    val storeCode: String?,
    val storeId: Int? = -1,
    val storeName: String?,
    val unit: String?,
    var isCollect: Boolean = false
)
