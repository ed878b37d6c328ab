/*
 * Holds a user record as nine read-only values, compared and copied through generated data-class
 * methods.
 */
package com.prinolor.pdl.beans.response

data class UserInfo(
    val createTime: String,
    val dataRow: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: Int,
    val id: Int,
    val language: String,
    val priority: Int,
    val version: Int
)
