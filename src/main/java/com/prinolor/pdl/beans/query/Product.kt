package com.prinolor.pdl.beans.query

/**
 * Carries only an id, separate from the com.prinolor.pdl.beans.Product used in AddCartResp.
 */
data class Product(
    val id: Int,
)
