/*
 * Immutable record whose order list may be null, which is distinct from empty; three fields are
 * typed Any, so they accept any non-null value.
 */
package com.prinolor.pdl.beans

data class Bag(
    val brokerProductID: Any,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val envelope: Any,
    val externalId: Any,
    val id: Int,
    val language: String,
    val message: String,
    val priority: Int,
    val totalPrice: Double,
    val userId: Int,
    val version: Int,
    val order: List<Order>?
)
