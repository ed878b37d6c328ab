/*
 * View holder for the rows of ImageListAdapter.
 */
package app.ui.adapter;

import android.view.View;

public final class ImageHolder extends BaseViewHolder {
   public ImageHolder(View view) {
      super(view);
   }
}
