/*
 * Holds one service provider record in read-only properties, covering account, bank card and ID
 * card fields, counts, a version and a nested ServiceApply.
 */
package com.prinolor.pdl.beans

/**
 * Being a data class, equals, hashCode, toString and copy use all twenty-four constructor
 * properties; the four typed Any accept any value but not null.
 */
data class ServiceProvider(
    val account: String,
    val accountId: Int,
    val bankCardBack: String,
    val bankCardFront: String,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: Any,
    val id: Int,
    val idcardBack: String,
    val idcardFront: String,
    val language: String,
    val merchantsNum: Int,
    val operationCenter: Any,
    val payAmount: Int,
    val phone: String,
    val priority: Int,
    val quantity: Int,
    val quantityActivation: Any,
    val realName: String,
    val refPhone: Any,
    val serviceApply: ServiceApply,
    val userId: Int,
    val version: Int
)
