/*
 * One record with acceptTime and remark strings; acceptStation is typed Any, so it accepts any
 * non-null value.
 */
package com.prinolor.pdl.beans

data class Trace(
    val acceptStation: Any,
    val acceptTime: String,
    val remark: String
)
