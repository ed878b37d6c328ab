/*
 * Shows a list of image URLs, loading each one into the iv_img view of an item_image_list row. The
 * count is the list size, with no extra cells.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.utils.image.ImageLoader;

import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter {
   public List<String> imageUrls;

   public ImageListAdapter(List<String> images) {
      this.imageUrls = images;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final var view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_image_list, parent, false);

      return new ImageHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final var base = (BaseViewHolder) holder;
      {
         final var imageHolder = (ImageHolder) base;
         {
            final String imageUrl = this.imageUrls.get(position);
            final View itemView = imageHolder.itemView;
            // The view from findView is cast to ImageView, so iv_img in item_image_list must be an
            // ImageView.
            ImageLoader.Companion.loadImage(itemView.getContext(), imageUrl,
                  (ImageView) imageHolder.findView(R.id.iv_img));
         }
      }
   }

   @Override
   public int getItemCount() {
      return this.imageUrls.size();
   }
}
