/*
 * Groups the three string settings that describe a jump from the app into a mini program.
 */
package com.prinolor.pdl.beans.response

data class JumpConfig(
    val appToAppletsAlipayId: String,//支付宝小程序ID
    val appToAppletsOriginalId: String,//小程序原始ID
    val appToAppletsPage: String//小程序跳转页面
)
