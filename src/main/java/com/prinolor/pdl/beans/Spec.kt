/*
 * Name/value pair keyed by idSpec; id and name may be null, but value may not.
 */
package com.prinolor.pdl.beans

data class Spec(
    val id: Int?,
    val idSpec: Int,
    val name: String?,
    val value: String
)
