package app.ui.adapter;

import android.view.View;

public final class ImageLongClickListener implements View.OnLongClickListener {
   public final ImageAddAdapter adapter;
   public final int addFlag;

   @Override
   public final boolean onLongClick(View view) {
      // Long press on an image (not the add entry) toggles delete mode
      if (this.addFlag == 0) {
         ImageAddAdapter.editMode = !ImageAddAdapter.editMode;
         // Rebinds every row so each delete flag follows the new mode.
         this.adapter.notifyDataSetChanged();
      }

      // Returning false leaves the long press unconsumed, so the row's click listener also runs on
      // release.
      return false;
   }

   public ImageLongClickListener(ImageAddAdapter adapter, int addFlag) {
      this.adapter = adapter;
      this.addFlag = addFlag;
   }
}
