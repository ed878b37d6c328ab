/*
 * Immutable value holder pairing one product attribute with its attribute group and owning
 * product.
 */
package com.prinolor.pdl.beans

data class ProductAttribute(
        val id: Int,
        val name: String,
        val productAttributeGroupId: String,
        val productAttributeGroupName: String,
        val productId: Int,
        val productName: String,
        val productNumber: String
)
