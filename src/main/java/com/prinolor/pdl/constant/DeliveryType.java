/*
 * Two product delivery methods: express shipping or quick delivery.
 */
package com.prinolor.pdl.constant;

/**
 * 产品发货方式
 */
public enum DeliveryType {
    //统一发货、配送
    EXPRESS,
    QUICK_DELIVERY;

}
