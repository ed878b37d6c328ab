/*
 * Bundles an untyped userList, an optional image string and a required ActivityInfo.
 */
package com.prinolor.pdl.beans

data class TalneRia(
    val userList: List<Any>,
    val detailContentImg: String?,
    val info: ActivityInfo
)
