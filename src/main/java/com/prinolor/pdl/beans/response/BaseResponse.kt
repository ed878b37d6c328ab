/*
 * Wraps a nullable, reassignable payload of any type with a code and message.
 */
package com.prinolor.pdl.beans.response

data class BaseResponse<T>(
    val code: Int,
    var data: T?,
    val msg: String
)
