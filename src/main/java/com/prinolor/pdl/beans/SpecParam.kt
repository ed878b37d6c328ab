/*
 * One key with its candidate values; checked can be reassigned and starts at -1.
 */
package com.prinolor.pdl.beans

data class SpecParam(
    val key: String,
    val value: List<String>,
    var checked: Int = -1
)
