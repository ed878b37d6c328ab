/*
 * Response bean where only number, productId and storeId are required; every other property is
 * nullable.
 */
package com.prinolor.pdl.beans.response

data class Stock(
    val createTime: String?,
    val editTime: String?,
    val enable: Boolean?,
    val externalId: String?,
    val id: Int?,
    val number: Int,
    val productId: Int,
    val storeId: Int,
    val cover: String?
)
