package com.prinolor.pdl.beans

/**
 * One page of rows (product comments); size is the row count shown.
 */
data class Page<T>(
    val list: List<T>,
    val size: Int
)
