/*
 * Two activity kinds: sharing and super order.
 */
package com.prinolor.pdl.constant;

/**
 * 活动类型
 */
public enum ActivityType {

    //分享
    SHARE,
    SUPER_ORDER;
}
