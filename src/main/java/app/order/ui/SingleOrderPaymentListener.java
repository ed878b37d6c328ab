/*
 * Applies a payment type chosen on the single-order confirm page. The type and its payment pass
 * are stored on the activity, and SingleOrderCreateCallback later reads that pass to choose WeChat
 * or Alipay. The pay-way label and icon are then updated.
 */
package app.order.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.PaymentType;
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity;

import app.ui.adapter.PaymentTypeListener;

public final class SingleOrderPaymentListener implements PaymentTypeListener {
    public final SingleOrderConfirmActivity activity;

    public SingleOrderPaymentListener(SingleOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentTypeSelected(PaymentType paymentType) {
        activity.paymentType = paymentType;
        // Needs to be set before the order is created, since the create callback branches on
        // getPaymentPass().
        activity.setPaymentPass(paymentType.getPaymentPass());
        TextView tvPayWay = (TextView) activity._$_findCachedViewById(R.id.tvPayWay);
        tvPayWay.setText(paymentType.getPayName());
        ((ImageView) activity._$_findCachedViewById(R.id.ivPayWay)).setImageResource(paymentType.getIcon());
    }
}
