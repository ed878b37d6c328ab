/*
 * Immutable data holder for one service application record, with ID card, bank card, contact,
 * payment and audit fields.
 */
package com.prinolor.pdl.beans

/**
 * The five Any fields (externalId, operationCenter, refPhone, refuseReason, updateBy) are
 * non-nullable, so each needs a value when an instance is constructed.
 */
data class ServiceApply(
    val auditStatus: Int,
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
    val operationCenter: Any,
    val payAmount: Int,
    val phone: String,
    val priority: Int,
    val quantity: Int,
    val realName: String,
    val refPhone: Any,
    val refuseReason: Any,
    val updateBy: Any,
    val userId: Int,
    val version: Int
)
