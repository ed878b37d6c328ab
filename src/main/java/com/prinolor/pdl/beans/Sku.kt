/*
 * Immutable value for one product variant, with its prices and timestamps held as strings and its
 * stock counts as Int.
 */
package com.prinolor.pdl.beans

data class Sku(
    val id: String,
    val imageUrl: String,
    val imageIndex: String,
    val activityPrice: String,
    val indexes: String,
    val ownSpec: String,
    val minimumPrice: String,
    val seckillStock: Int,
    val createTime: String,
    val enable: Int,
    val lastUpdateTime: String,
    val price: String,
    val productId: String,
    val stock: Int,
    val totalCommission: String
)
