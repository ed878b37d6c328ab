/*
 * Immutable record of four strings; parentId is held as text, not an object reference.
 */
package com.prinolor.pdl.beans

data class Area(
    val code: String,
    val id: String,
    val name: String,
    val parentId: String
)
