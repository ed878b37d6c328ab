/*
 * Lists every PaymentType constant in declaration order, each as an item_payment row with its icon
 * and name. A row's position is the constant's ordinal, and a tap reaches the listener through
 * PaymentClickListener with that position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.PaymentType;

public final class PaymentAdapter extends RecyclerView.Adapter {
   public LayoutInflater inflater;
   public PaymentTypeListener listener;

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (this.inflater == null) {
         this.inflater = LayoutInflater.from(parent.getContext());
      }

      final LayoutInflater inflater = this.inflater;
      final var view = inflater.inflate(R.layout.item_payment, parent, false);
      return new PaymentHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final var base = (BaseViewHolder) holder;
      {
         final var paymentHolder = (PaymentHolder) base;
         {
            // Positions map one to one onto constants, so rows follow the enum's declaration
            // order.
            final PaymentType paymentType = PaymentType.values()[position];
            final ImageView icon = paymentHolder.findImageView(R.id.show_text_img);
            // A layout without show_text_img still gets its name and click handler bound.
            if (icon != null) {
               icon.setImageResource(paymentType.getIcon());
            }
            paymentHolder.setText(R.id.tv_payment, paymentType.getPayName());
            paymentHolder.itemView.setOnClickListener(new PaymentClickListener(this, position));
         }
      }
   }

   @Override
   public int getItemCount() {
      // The count always equals the number of PaymentType constants.
      return PaymentType.values().length;
   }
}
