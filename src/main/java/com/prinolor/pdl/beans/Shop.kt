/*
 * Holds one merchant shop record as an immutable-by-default Kotlin data class, so equality,
 * hashing, copy and toString come from its constructor fields.
 */
package com.prinolor.pdl.beans

/**
 * Only official, latitude and longitude are var and can change after construction. Because
 * official is the only parameter with a default and later parameters have none, callers can omit
 * it only by using named arguments.
 */
data class Shop(
    val account: String,
    val accountId: Int,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: String?,
    val id: Int,
    val imgBusiness: String?,
    val imgFace: String?,
    val imgHead: String?,
    val imgPermission: String?,
    val language: String,
    val memberNum: Int,
    val merchantContactAddress: String?,
    val merchantsCode: String?,
    val merchantsContactEmail: String?,
    val merchantsContactPerson: String,
    val merchantsContactPhone: String,
    val merchantsName: String,
    val merchantsShortName: String,
    val priority: Int,
    val refMobile: String,
    val serviceProvider: ServiceProvider?,
    val source: Int,
    val userId: Int,
    val version: Int,
    var official: Boolean = false,
    var latitude: Double?,
    var longitude: Double?,
    val idcard: String,
    val auditStatus: Int,
    val refuseReason: String
)
