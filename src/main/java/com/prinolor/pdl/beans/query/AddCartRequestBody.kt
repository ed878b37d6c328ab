package com.prinolor.pdl.beans.query

/**
 * @Description: 添加购物车传递参数
 */
data class AddCartRequestBody(
    val number: Int,
    val product: Product,
    val specificationList: List<Specification>
)
