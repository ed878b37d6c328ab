/*
 * Callback that receives the selected PaymentType.
 */
package app.ui.adapter;

import com.prinolor.pdl.constant.PaymentType;

public interface PaymentTypeListener {
    void onPaymentTypeSelected(PaymentType paymentType);
}
