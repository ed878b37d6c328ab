/*
 * Binds a list of ActivityInfo objects to item_activity rows, one row per entry. Each row shows
 * the cover image, group name, participant and sales counts, a progress bar with a percent label,
 * and the first item's price. A tap on the row goes to an ActivityClickListener for that activity.
 * The list is held by reference, so its size and contents at bind time decide what is shown.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.utils.image.ImageLoader;

import java.util.List;

public final class ActivityListAdapter extends RecyclerView.Adapter {
   public LayoutInflater inflater;
   public List<ActivityInfo> activities;

   public ActivityListAdapter(List<ActivityInfo> activities) {
      this.activities = activities;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The inflater is built once, from the first parent's context, and reused for later rows.
      if (this.inflater == null) {
         this.inflater = LayoutInflater.from(parent.getContext());
      }

      LayoutInflater inflater = this.inflater;
      final var view = inflater.inflate(R.layout.item_activity, parent, false);
      return new ActivityHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final var itemHolder = (ActivityHolder) holder;
      {
         final var product = this.activities.get(position);
         {
            final var url = product.getCover();
            final var imageView = (ImageView) itemHolder.findView(R.id.iv_icon);
            // If the layout has no iv_icon view, image loading is skipped and the rest of the row
            // is still bound.
            if (imageView != null) {
               final View itemView = itemHolder.itemView;
               ImageLoader.Companion.loadImage(itemView.getContext(), url, imageView);
            }

            itemHolder.setText(R.id.tv_title, product.getGroup().getName());
            // A null sales volume is printed as 0, so a row reads "已购0件" rather than "已购null件".
            final Object salesVolume = product.getSalesVolume();
            itemHolder.setText(R.id.tv_selling_qty, "参与人数" + product.getUserNumber()
                  + " | 已购" + (salesVolume == null ? 0 : salesVolume) + "件");
            final var progressBar = (ProgressBar) itemHolder.findView(R.id.activity_progress);
            if (progressBar != null) {
               // The cast drops any fraction of the speed, so 42.7 gives a progress of 42; the
               // percent label uses the same truncated value.
               progressBar.setProgress((int) product.getSpeed());
            }
            itemHolder.setText(R.id.tv_percent, (int) product.getSpeed() + "%");
            final List<Item> items = product.getGroup().getItems();
            Double price = null;
            // Price comes from the first item only. A null or empty list or a null first item
            // leaves price null, and concatenation then prints "null".
            if (items != null && !items.isEmpty()) {
               final Item item = items.get(0);
               if (item != null) {
                  price = item.getPrice();
               }
            }
            itemHolder.setText(R.id.tv_price, "¥ " + price);
            // A new listener is set on each bind, so a recycled row always opens the activity it
            // now shows.
            itemHolder.itemView.setOnClickListener(new ActivityClickListener(product));
         }
      }
   }

   @Override
   public int getItemCount() {
      return this.activities.size();
   }
}
