package com.prinolor.pdl.beans

/**
 * A bargain launch and whether its price can still be cut.
 */
data class CankDetail(
    val launch: CankActivity,
    val whetherSurePriceReduction: Boolean
)
