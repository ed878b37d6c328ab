/*
 * View holder for an action order row; its listener field receives the popup menu picks that
 * OrderMenuClickListener forwards.
 */
package app.order.list.item;

import com.prinolor.pdl.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseViewHolder;

public final class ActionHolder extends BaseViewHolder {

    /**
     * Read each time a menu item is picked; while null, the pick is dropped.
     */
    public OrderAdapter.MenuItemClickListener listener;

    public ActionHolder(View view) {
        super(view);
        RecyclerView childList = (RecyclerView) this.findView(R.id.recyclerView);
    }


}
