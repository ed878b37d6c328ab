/*
 * View holder for item_activity rows that adds only a constructor to BaseViewHolder.
 */
package app.ui.adapter;

import android.view.View;

public final class ActivityHolder extends BaseViewHolder {
   public ActivityHolder(View view) {
      super(view);
   }
}
