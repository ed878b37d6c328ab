/*
 * View holder for image and add cells in ImageAddAdapter.
 */
package app.ui.adapter;

import android.view.View;

public final class ImageAddHolder extends BaseViewHolder {
   public ImageAddHolder(View view) {
      super(view);
   }
}
