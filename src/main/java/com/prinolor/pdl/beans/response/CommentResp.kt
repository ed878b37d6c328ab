/*
 * Holds one comment as a read-only value, nesting its author's UserInfo and the related Goods.
 */
package com.prinolor.pdl.beans.response

import com.prinolor.pdl.beans.Goods

/**
 * replyList is typed List<Any>, so its elements carry no type and must be cast when read.
 */
data class CommentResp(
    val content: String,
    val createTime: String,
    val editTime: String,
    val enable: Boolean,
    val externalId: Int,
    val fabulous: Int,
    val fraction: Int,
    val id: Int,
    val language: String,
    val picture: List<String>,
    val praise: Boolean,
    val priority: Int,
    val replyList: List<Any>,
    val star: Double,
    val userId: Int,
    val userInfo: UserInfo,
    val goods: Goods,
    val version: Int
)
