/*
 * Holds one goods record as an immutable value: pricing, commission settings, createTime and
 * editTime as plain strings, and nested commodity and spec data. Several fields are typed Any, so
 * they accept values of any kind and need a type check or cast before use.
 */
package com.prinolor.pdl.beans

/**
 * As a data class, its equality, hashCode, toString and copy use every property listed here.
 * Commodity is the only nullable property, so every other value must be supplied non-null.
 */
data class Goods(
    val active: Any,
    val advanceSaleNumber: Int,
    val afterSum: Any,
    val amountOfCommission: Any,
    val brandId: Int,
    val brokerGoods: Boolean,
    val brokerage: Double,
    val commissionRate: List<Double>,
    val commodity: CommodityInfo?,
    val createTime: String,
    val discountSum: Any,
    val discounts: Any,
    val distributionLevel: Any,
    val distributionMoney: Any,
    val distributionRatio: Double,
    val editTime: String,
    val enable: Boolean,
    val externalId: Any,
    val freight: Any,
    val globalCommissionRate: Boolean,
    val goodsId: Int,
    val goodsName: String,
    val id: Int,
    val language: String,
    val number: Int,
    val originalPrice: Double,
    val price: Double,
    val priority: Int,
    val productGuarantees: List<Any>,
    val rules: String,
    val seriesId: Int,
    val specs: List<Spec>,
    val storeId: Any,
    val useLargeScale: Any,
    val version: Int
)
