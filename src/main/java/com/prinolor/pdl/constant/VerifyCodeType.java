/*
 * SMS code purposes: login, register, phone change, password recovery.
 */
package com.prinolor.pdl.constant;

/**
 * 验证码类型
 */
public enum VerifyCodeType {

    PHONE_LOGIN_SMS_TEMPLATE,
    REGISTER_SMS_TEMPLATE,
    REPLACEMENT_OF_MOBILE_PHONE_NUMBER,
    RETRIEVE_PASSWORD_SMS_TEMPLATE;
}
