package com.prinolor.pdl.beans.query

import com.prinolor.pdl.beans.Spec

/**
 * @Description:    创建订单里的商品数据类
 */
data class Goods(
    var number: Int,
    var productId: Int?,
    var productNull: Int = 0,
    val specs: List<Spec>?
)
