package com.prinolor.pdl.http

/**
 * @param data       返回数据
 */
data class HttpResponseBody(
    val custom:Boolean,
    val data:Int?,
    val httpStatus:Int,
    val message:String?,
    val success:Boolean,
    val timestamp:String?,
    val error:String?
)
