package com.prinolor.pdl.beans.query

/**
 * @Description: 添加商品评论
 */
data class AddCommentRequestBody(
    val content: String?,
    val fabulous: Int,
    val fraction: Int,
    val goods: GoodsBean,
    val picture: List<String>?,
    val userId: Int?
)
