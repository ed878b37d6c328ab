/*
 * Holds one record's identity, legal contact, balance, counts and two address blocks as immutable
 * values, with no behaviour of its own.
 */
package com.prinolor.pdl.beans.response

/**
 * All 34 properties are non-null vals, so Kotlin callers must pass every one; the operation
 * address includes county, while the register address stops at city.
 */
data class OperationCenter(
    val account: String,
    val accountId: Int,
    val balance: Int,
    val code: String,
    val createTime: String,
    val creditCode: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: String,
    val id: Int,
    val language: String,
    val legalEmail: String,
    val legalName: String,
    val legalPhone: String,
    val merchantsNum: Int,
    val name: String,
    val operationCityId: Int,
    val operationCityName: String,
    val operationCountyId: Int,
    val operationCountyName: String,
    val operationDetailAddress: String,
    val operationFullAddress: String,
    val operationProvinceId: Int,
    val operationProvinceName: String,
    val phone: String,
    val priority: Int,
    val registerCityId: Int,
    val registerCityName: String,
    val registerDetailAddress: String,
    val registerFullAddress: String,
    val registerProvinceId: Int,
    val registerProvinceName: String,
    val serviceProviderNum: Int,
    val version: Int
)
