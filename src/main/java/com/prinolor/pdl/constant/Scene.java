package com.prinolor.pdl.constant;

/**
 * 场景
 * OFFLINE（线下活动）
 * ON_LINE（线上活动）
 */
public enum Scene {
    OFFLINE,
    ON_LINE;
}
