/*
 * Holds one user's account record as an immutable value, with identity, contact, balance, role and
 * flag fields set in a single constructor.
 */
package com.prinolor.pdl.beans

/**
 * As a data class, its equality, hashCode, copy and toString derive from every constructor
 * property; the Any-typed fields accept any non-null value, and only the String? fields may be
 * null.
 */
data class User(
    val account: String,
    val agent: Agent,
    val balance: Double,
    val balanceFst: Double,
    val balanceSubmissions: String?,
    val couponId: String?,
    val createTime: String,
    val editTime: String,
    val email: String?,
    val enable: Boolean,
    val externalId: Any,
    val headPortrait: String,
    val id: Int,
    val integral: Any,
    val invitation: Any,
    val invitationCode: Any,
    val invitationNum: Any,
    val language: String,
    val merchantsId: Int,
    val serviceProviderId: Int,
    val operationCenterId: Int,
    val name: String,
    val password: String?,
    val phone: String?,
    val priority: Int,
    val realName: String?,
    val realNameFlag: Boolean,
    val roleValue: String,
    val source: String,
    val statisticsPersonal: Any,
    val subordinate: Any,
    val sybNetinFlag: Boolean,
    val version: Int
)
