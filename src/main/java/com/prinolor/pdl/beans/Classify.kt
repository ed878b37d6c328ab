package com.prinolor.pdl.beans

/**
 * A first-level product category; outerLinkList holds its picture links, if any.
 */
data class Classify(
    val id: String,
    val categoryName: String,
    val outerLinkList: List<OuterLink>?
)
