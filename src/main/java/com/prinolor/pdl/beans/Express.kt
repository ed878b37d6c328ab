/*
 * Holds one express record as an immutable value, with equality, hashing and copy generated from
 * all eighteen constructor properties.
 */
package com.prinolor.pdl.beans

/**
 * externalId, kdnCode and logo are typed Any, so they accept any non-null value and callers must
 * check its type before using it.
 */
data class Express(
    val code: String,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: Any,
    val id: Int,
    val introduce: String,
    val kdnCode: Any,
    val language: String,
    val logo: Any,
    val name: String,
    val paymentElectronicForm: Boolean,
    val paymentReservation: Boolean,
    val paymentTrajectoryQuery: Boolean,
    val paymentTrajectoryQueryDesc: String,
    val platform: String,
    val priority: Int,
    val version: Int
)
