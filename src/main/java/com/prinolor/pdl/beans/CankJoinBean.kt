package com.prinolor.pdl.beans

/**
 * The answer to a help cut: attend holds the amount cut and the helper's commission.
 */
data class CankJoinBean(
    val attend: Attend?
)
