/*
 * Immutable product record holding listing, status and stock fields; picUrl and videoUrl may be
 * null, and price is kept as text.
 */
package com.prinolor.pdl.beans

data class ProductInfo(
        val id: String,
        val productName: String,
        val picUrl: String?,
        val price: String,
        val sales: Int,
        val activityTag: Int,
        val categoryId: String,
        val createTime: String,
        val deleteFlag: Int,
        val orderNum: Int,
        val videoUrl: String?,
        val publishStatus: Int,
        val recommend: Int,
        val stock: Int,
        val storeId: String
)
