/*
 * Immutable product comment record; headUrl and nickName may be null, star defaults to 0.
 */
package com.prinolor.pdl.beans

data class ProductComment(
        val content: String,
        val createTime: String,
        val headUrl: String?,
        val id: String,
        val nickName: String?,
        val pics: String,
        val star: Int = 0,
        val userId: String
)
