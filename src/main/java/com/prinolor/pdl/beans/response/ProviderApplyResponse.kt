/*
 * Immutable response bean whose fields are all non-null; it nests an OperationCenter object and
 * keeps the times as plain strings.
 */
package com.prinolor.pdl.beans.response

/**
 * As a data class, its equality and copy cover all twenty-two properties, and a Kotlin caller must
 * supply every one of them.
 */
data class ProviderApplyResponse(
    val auditStatus: Int,
    val bankCardBack: String,
    val bankCardFront: String,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: String,
    val id: Int,
    val idcardBack: String,
    val idcardFront: String,
    val language: String,
    val operationCenter: OperationCenter,
    val payAmount: Int,
    val phone: String,
    val priority: Int,
    val quantity: Int,
    val realName: String,
    val refPhone: String,
    val refuseReason: String,
    val updateBy: Int,
    val userId: Int,
    val version: Int
)
