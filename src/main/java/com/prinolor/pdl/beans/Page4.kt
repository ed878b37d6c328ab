package com.prinolor.pdl.beans

/**
 * A batch of results without paging; data may be null or empty.
 */
data class Page4<T>(
    val data: List<T>?
)
