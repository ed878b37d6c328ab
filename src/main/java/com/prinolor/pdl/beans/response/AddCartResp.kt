package com.prinolor.pdl.beans.response

import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.beans.query.Specification

/**
 * Only number, type and customChecked are mutable, and customChecked defaults to false. product is
 * com.prinolor.pdl.beans.Product, not the query one.
 */
data class AddCartResp(
    val available: Boolean,
    val checkSpecification: Boolean,
    val checked: Boolean,
    val createTime: String,
    val discount: Any?,
    val editTime: String,
    val enable: Boolean,
    val externalId: String?,
    val id: Int,
    val language: String,
    var number: Int,
    val priority: Int,
    val productDiscount: Boolean,
    val productId: Int,
    val product: Product,
    val specificationList: List<Specification>,
    val storeAvailable: Boolean,
    val storeId: Int,
    val storeProductStock: Stock,
    val userId: Int,
    val version: Int,
    var type: Int?,
    var customChecked: Boolean = false
)
