/*
 * Word with its frequency; tapType and tapCallback default to null, so callers may omit them.
 */
package com.prinolor.pdl.beans

data class HotSearchItem(
    val tapType: String? = null,
    val tapCallback: String? = null,
    val delTag: Int,
    val frequency: Int,
    val id: String,
    val word: String
)
