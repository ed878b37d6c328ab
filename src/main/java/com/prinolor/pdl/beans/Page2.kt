package com.prinolor.pdl.beans

/**
 * A page counted from 0 (number); totalPages and totalElements cover every page, while size and
 * numberOfElements count this page's rows; last is true on the final page.
 */
data class Page2<T>(
    val content: List<T>,
    val number: Int,
    val size: Int,
    val numberOfElements: Int,
    val totalElements: Int,
    val totalPages: Int,
    val last: Boolean
)
