/*
 * Shows every URL in a set as a full-width image. Each cell is an ImageView built in code rather
 * than inflated. Positions are matched to elements by index when the set is also a List, and
 * otherwise by walking the set in iteration order.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.utils.image.ImageLoader;

import java.util.List;
import java.util.Set;

public final class ImageSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Set<String> imageSet;

   public ImageSetAdapter(Set<String> imageList) {
      this.imageSet = imageList;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final var view = new ImageView(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the image fills the width and takes its
      // height from the content.
      view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      // With adjusted bounds, the wrapped height follows the image's aspect ratio.
      view.setAdjustViewBounds(true);
      return new ImageViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final var imageHolder = (ImageViewHolder) holder;
      {
         // Lists are indexed directly, other sets are walked in iteration order
         String imageUrl = null;
         // A set that is also a List can be indexed directly.
         if (this.imageSet instanceof List) {
            imageUrl = (String) ((List<?>) this.imageSet).get(position);
         } else {
            boolean found = false;
            // A negative position skips the walk and ends in the exception below.
            if (position >= 0) {
               int index = 0;
               for (String element : this.imageSet) {
                  // For the set {a, b, c} and position 1, the walk passes a at index 0 and stops
                  // at b. Each bind costs up to a full pass over the set.
                  if (index++ == position) {
                     imageUrl = element;
                     found = true;
                     break;
                  }
               }
            }
            // A position at or past the size, or a negative one, throws instead of loading a null
            // URL.
            if (!found) {
               throw new IndexOutOfBoundsException(
                     "Collection doesn't contain element at index " + position + ".");
            }
         }
         final View itemView = imageHolder.itemView;
         ImageLoader.Companion.loadImage(itemView.getContext(), imageUrl, imageHolder.imageView);
      }
   }

   @Override
   public int getItemCount() {
      return this.imageSet.size();
   }
}
