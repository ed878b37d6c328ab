package com.prinolor.pdl.beans

/**
 * 外链的数据类。
 */
data class OuterLink(
    val createTime: String,
    val editTime: String?,
    val id: Int,
    val imgUrl: String?,
    val name: String?,
    val productId: Int?,
    val skuId: String?,
    val sort: Int?,
    val type: Int
)
