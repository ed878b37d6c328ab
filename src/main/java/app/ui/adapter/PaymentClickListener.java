/*
 * Reports a payment row tap to the adapter's listener as the PaymentType at the row's position.
 * Nothing happens when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

import com.prinolor.pdl.constant.PaymentType;

public final class PaymentClickListener implements View.OnClickListener {
   public final PaymentAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      final PaymentTypeListener listener = this.adapter.listener;
      if (listener != null) {
         // The same declaration-order array the adapter binds from, so the index picks the type
         // the row shows.
         PaymentType[] types = PaymentType.values();
         listener.onPaymentTypeSelected(types[this.position]);
      }
   }

   public PaymentClickListener(PaymentAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
