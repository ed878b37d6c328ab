/*
 * Holds one banner record as a data class; fields typed Any accept any non-null value, while the
 * String fields cannot hold null.
 */
package com.prinolor.pdl.beans

data class Banner(
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: Any,
    val id: Int,
    val language: Any,
    val merchantId: Any,
    val otherType: Int,
    val priority: Int,
    val rawData: String,
    val resourceId: Int,
    val resourceLink: String,
    val resourceType: String,
    val source: String,
    val tapType: String,
    val title: String,
    val version: Int,
    val webLinks: Any
)
