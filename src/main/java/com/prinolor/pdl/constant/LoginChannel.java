package com.prinolor.pdl.constant;

/**
 * 登录渠道
 */
public enum LoginChannel {

    /*
     *  SYSTEM(系统登录)；
     *  ALI_PAY（支付宝登录）；
     *  APP（App 登录）；
     *  ALI_PAY_MINI_PROGRAM（支付宝小程序登录）；
     *  ALI_PAY_PUBLIC_NUMBER（阿里支付公众号登录）；
     *  WE_CHAT（微信登录）；
     *  MICRO_BLOG（新浪微博登录）；
     *  QQ（QQ 登录）；
     *  WE_CHAT_MINI_PROGRAM（微信小程序登录）；
     *  WE_CHAT_PUBLIC_NUMBER（微信公众号登录）
     */
    ALI_PAY,
    /**
     * Constants are alphabetical, not in the order listed above, and ordinal() follows this order.
     */
    ALI_PAY_MINI_PROGRAM,
    ALI_PAY_PUBLIC_NUMBER,
    APP,
    MICRO_BLOG,
    QQ,
    SYSTEM,
    WE_CHAT,
    WE_CHAT_MINI_PROGRAM,
    WE_CHAT_PUBLIC_NUMBER
}
