/*
 * Payment options offered to the user, each carrying an icon id, a Chinese name and the
 * PaymentPass channel behind it.
 */
package com.prinolor.pdl.constant;

import com.prinolor.pdl.R;

public enum PaymentType {
    WeChat(R.mipmap.ic_wechat_pay, "微信支付", PaymentPass.WE_CHAT),
    AliPay(R.mipmap.ic_alipay, "支付宝", PaymentPass.ALI_PAY);

    /**
     * These fields have setters, and enum constants are shared singletons. A change therefore
     * affects every user of that constant for the rest of the process.
     */
    private int icon;
    private String payName;
    private PaymentPass paymentPass;

    PaymentType(int icon, String payName, PaymentPass paymentPass) {
        this.icon = icon;
        this.payName = payName;
        this.paymentPass = paymentPass;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getPayName() {
        return this.payName;
    }

    public final PaymentPass getPaymentPass() {
        return this.paymentPass;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setPayName(String payName) {
        this.payName = payName;
    }

    public final void setPaymentPass(PaymentPass paymentPass) {
        this.paymentPass = paymentPass;
    }
}
