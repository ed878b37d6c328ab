/*
 * Payment channels; WE_CHAT and ALI_PAY back the PaymentType options.
 */
package com.prinolor.pdl.constant;

public enum PaymentPass {
    ALI_PAY,
    ALLIN,
    BROKER_ACCOUNT,
    INTEGRAL,
    POS,
    PROFIT_EXTENSION,
    UNION_PAY,
    WE_CHAT;
}
