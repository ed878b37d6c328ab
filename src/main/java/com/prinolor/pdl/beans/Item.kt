/*
 * Record of one entry with prices and specifications; skuIdRef and productRef are var and can be
 * set after construction, and since data-class equality covers them, changing either alters equals
 * and hashCode.
 */
package com.prinolor.pdl.beans

data class Item(
    var skuIdRef: String?,
    val activeProductView: Any,
    val classify: String,
    val commodityInfo: CommodityInfo?,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: Any,
    val goodsId: Int,
    val id: Int,
    val language: String,
    val originalPrice: Double,
    val price: Double,
    val priority: Int,
    val version: Int,
    val specifications: List<Spec>,

    val group: Group?,
    var productRef: Product?
)
