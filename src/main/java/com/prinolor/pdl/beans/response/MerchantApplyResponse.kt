/*
 * Holds one merchant application: audit status, contact details, image references and map
 * coordinates.
 */
package com.prinolor.pdl.beans.response

/**
 * Only refuseReason may be null; every other property must hold a value.
 */
data class MerchantApplyResponse(
    val id: Int,
    val userId: Int,
    val auditStatus: Int,
    val merchantsShortName: String,
    val merchantContactAddress: String,
    val idcard: String,
    val merchantsContactPhone: String,
    val imgHead: String,
    val imgBusiness: String,
    val longitude: Double,
    val latitude: Double,
    val refuseReason: String?
)
