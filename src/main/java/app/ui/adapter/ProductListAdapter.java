/*
 * Binds ActivityInfo entries to group-buy product cards showing a top-rounded cover, the group
 * name, the participant count and the first item's price. A tap opens the activity detail through
 * ActivityDetailClickListener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Item;

import java.util.List;

public final class ProductListAdapter extends RecyclerView.Adapter {
   public LayoutInflater inflater;
   public final List<ActivityInfo> activities;

   public ProductListAdapter(List<ActivityInfo> activities) {
      this.activities = activities;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The inflater is created once, from the first parent's context, and reused.
      if (this.inflater == null) {
         this.inflater = LayoutInflater.from(parent.getContext());
      }

      final var inflater = this.inflater;
      final var view = inflater.inflate(R.layout.item_group_buy_product, parent, false);
      return new PlainViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final var itemHolder = (PlainViewHolder) holder;
      {
         final var product = this.activities.get(position);
         {
            // Only the top corners of the cover are rounded, with radius 10.
            itemHolder.setTopRoundImage(R.id.iv_icon, product.getCover(), 10);
            itemHolder.setText(R.id.tv_good_name, product.getGroup().getName());
            // The trailing space is part of the shown text.
            itemHolder.setText(R.id.tv_good_entr_nums, "参与人数" + product.getUserNumber() + " ");
            final List<Item> items = product.getGroup().getItems();
            Double price = null;
            // A null or empty items list or a null first item leaves price null, printed as
            // "null".
            if (items != null && !items.isEmpty()) {
               final Item item = items.get(0);
               if (item != null) {
                  price = item.getPrice();
               }
            }
            itemHolder.setText(R.id.tv_price, "¥ " + price);
            // Each bind makes a new detail listener for the product at this position.
            itemHolder.itemView.setOnClickListener(new ActivityDetailClickListener(product));
         }
      }
   }

   @Override
   public int getItemCount() {
      return this.activities.size();
   }
}
