/*
 * Groups token, expiry, scope, identifier and error fields as non-null read-only values.
 */
package com.prinolor.pdl.beans.response

data class WxAccessResp(
    val access_token: String,
    val expires_in: Int,
    val openid: String,
    val refresh_token: String,
    val scope: String,
    val errcode: String,
    val errmsg: String,
    val unionid: String
)
