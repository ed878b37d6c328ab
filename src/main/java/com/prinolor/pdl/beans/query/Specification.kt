/*
 * Pairs a Spec with a nullable string value; AddCartResp holds lists of these.
 */
package com.prinolor.pdl.beans.query

import com.prinolor.pdl.beans.Spec

data class Specification(
    val simple: Spec,
    val value: String?,
)
