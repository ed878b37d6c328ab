/*
 * View holder that exposes the recycler_view child as a field, so nested lists can be set up on
 * it.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;

public final class NestedRecyclerHolder extends BaseViewHolder {
   /**
    * The field initializer runs after super(view) returns, so findView already has the item view
    * to search.
    */
   public final RecyclerView recyclerView = (RecyclerView) this.findView(R.id.recycler_view);

   public NestedRecyclerHolder(View view) {
      super(view);
   }
}
