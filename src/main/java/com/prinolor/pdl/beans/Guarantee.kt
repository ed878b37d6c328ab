/*
 * Immutable title-and-content pair; equality, hashing and copy come from the data class.
 */
package com.prinolor.pdl.beans

data class Guarantee(
    val content: String,
    val title: String
)
