/*
 * Holds one activity record with its price reductions, specs and commission figures; the last
 * seven fields are nullable, so they may be absent.
 */
package com.prinolor.pdl.beans

/**
 * Only activeProduct is a var, so reassigning it changes equals and hashCode results.
 */
data class CankActivity(
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: Any,
    val id: Int,
    val language: String,
    val partakeNum: Int,
    val payAmount: Any,
    val priority: Int,
    val reductionPrice: Double,
    val priceReduction: List<Double>,
    val specs: List<Spec>,
    val status: String,
    val userId: Int,
    val version: Int,
    val activeProductGroupItem: Item?,
    var activeProduct: ActivityInfo?,
    val timeOut: String?,
    val originalPrice: Double?,
    val totalCommission: Double?,
    val commissionAmount: List<Double>?,
    val totalPriceReduction: Double?
)
