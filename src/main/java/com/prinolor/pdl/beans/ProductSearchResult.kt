/*
 * Immutable value holder for one product search hit; price is kept as a String.
 */
package com.prinolor.pdl.beans

data class ProductSearchResult(
    val id: String,
    val picUrl: String,
    val price: String,
    val productName: String,
    val sales: Int
)
