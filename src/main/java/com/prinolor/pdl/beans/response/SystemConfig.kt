/*
 * Response bean holding a code, name and value entry; externalId is typed Any, so readers must
 * cast it.
 */
package com.prinolor.pdl.beans.response

data class SystemConfig(
    val code: String,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: Any,
    val id: Int,
    val language: String,
    val name: String,
    val priority: Int,
    val remarks: String,
    val value: String,
    val version: Int
)
