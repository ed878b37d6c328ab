/*
 * Holds one product's detail fields as an immutable value: all thirteen properties are non-null
 * Strings, so numeric-looking values such as expressFee stay text, and equality, hashing and copy
 * use every property.
 */
package com.prinolor.pdl.beans

data class Detail(
    val deliverAddress: String,
    val deliverLnglat: String,
    val detailContentImg: String,
    val expressFee: String,
    val paramsOrder: String,
    val productGuarantee: String,
    val productId: String,
    val productNo: String,
    val productParams: String,
    val productSpecify: String,
    val specifyOrder: String,
    val storeName: String,
    val unit: String
)
