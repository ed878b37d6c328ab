/*
 * Three boolean flags, named empty, sorted and unsorted, that describe the ordering state of a
 * result.
 */
package com.prinolor.pdl.beans

data class Sort(
    val empty: Boolean,
    val sorted: Boolean,
    val unsorted: Boolean
)
