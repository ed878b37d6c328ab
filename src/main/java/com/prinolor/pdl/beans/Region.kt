/*
 * Immutable region record; externalId is typed Any, so it accepts any non-null value.
 */
package com.prinolor.pdl.beans

data class Region(
    val adcode: String,
    val citycode: String,
    val externalId: Any,
    val id: Int,
    val name: String,
    val superiorId: Int
)
