/*
 * Immutable pair of key and value strings for one product parameter.
 */
package com.prinolor.pdl.beans

data class ProductParam(
        val key: String,
        val value: String
)
