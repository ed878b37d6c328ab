/*
 * Immutable record of one product category entry with display text, cover, ordering number and a
 * tag; companion constants name two tag strings.
 */
package com.prinolor.pdl.beans

data class ProductClassify(
        val cover: String,
        val id: String,
        val orderNumber: Int,
        val productClassifyId: String,
        val subTitle: String,
        val tag: String,
        val title: String
) {
    companion object {
        const val TAG_OVERSEA = "OVERSEAS"
        const val TAG_LOCAL = "LOCAL_SPECIALTIES"
    }
}
