/*
 * Grid of picked images followed by one "add image" cell, so the count is the image count plus
 * one. Long-pressing an image flips a static edit flag and redraws. While the flag is on, each
 * image shows a delete mark, and taps on the mark and on the cell go to ImageItemClickListener.
 * For three images there are four cells: positions 0 to 2 are images and position 3 is the add
 * cell.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;

import java.util.List;

import unnamed.ImageItemClickListener;

public final class ImageAddAdapter extends RecyclerView.Adapter {
   public List<String> images;
   public OnAddListener listener;
   /**
    * Static, so every ImageAddAdapter instance shares one edit state, and it outlives any one
    * adapter.
    */
   public static boolean editMode;

   public ImageAddAdapter(List<String> images) {
      this.images = images;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final var view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_image_add, parent, false);

      return new ImageAddHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final var base = (BaseViewHolder) holder;
      {
         final var imageHolder = (ImageAddHolder) base;
         {
            // The trailing row is the "add image" entry
            final var isAdd = position == this.getItemCount() - 1;
            // 1 marks the add cell and 0 marks an image; the long-click and click listeners are
            // given this flag.
            final int addFlag = isAdd ? 1 : 0;
            final String imgUrl;
            if (isAdd) {
               imgUrl = null;
            } else {
               imgUrl = this.images.get(position);
            }

            final var delFlag = ImageAddAdapter.editMode;
            if (isAdd) {
               // The add cell shows the built-in add icon and never shows the delete mark,
               // whatever the edit state.
               imageHolder.setRoundImageRes(R.id.image, R.mipmap.ic_add_image, 5);
               imageHolder.setVisible(R.id.delFlag, false);
            } else {
               imageHolder.setRoundImageUrl(R.id.image, imgUrl, 5);
               imageHolder.setVisible(R.id.delFlag, delFlag);
            }

            base.itemView.setOnLongClickListener(new ImageLongClickListener(this, addFlag));
            final View delIv = base.itemView.findViewById(R.id.delFlag);
            if (delIv != null) {
               // The delete mark's handler gets the real position so it can tell which image to
               // act on.
               delIv.setOnClickListener(new ImageItemClickListener(0, position, this));
            }

            // Unlike the delete handler, the cell handler gets the add flag (0 or 1) as its second
            // argument, not the position.
            base.itemView.setOnClickListener(new ImageItemClickListener(1, addFlag, this));
         }
      }
   }

   @Override
   public int getItemViewType(int position) {
      // View type 1 is the trailing add cell and 0 is any image, matching isAdd in
      // onBindViewHolder.
      return position == this.getItemCount() - 1 ? 1 : 0;
   }

   @Override
   public int getItemCount() {
      return this.images.size() + 1;
   }

   public interface OnAddListener {
      void onAdd();
   }
}
