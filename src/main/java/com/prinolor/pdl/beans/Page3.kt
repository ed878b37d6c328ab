package com.prinolor.pdl.beans

/**
 * A page of search results counted from 1 (pageNumber of pageTotal); total counts every result.
 */
data class Page3<T>(
    val results: List<T>,
    val total: Int,
    val pageNumber: Int,
    val pageTotal: Int,
    val empty: Boolean
)
