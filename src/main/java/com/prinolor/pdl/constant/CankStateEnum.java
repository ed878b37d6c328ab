/*
 * Three activity states: completed, immature and in progress.
 */
package com.prinolor.pdl.constant;

public enum CankStateEnum {

    //活动状态，枚举（已完成还是进行中）
    COMPLETED,
    IMMATURE,
    IN_PROGRESS;

}
