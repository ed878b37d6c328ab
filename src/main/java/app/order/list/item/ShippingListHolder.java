/*
 * View holder for a shipping list row; its constructor only looks up the nested RecyclerView
 * inside the item view.
 */
package app.order.list.item;

import com.prinolor.pdl.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseViewHolder;

public final class ShippingListHolder extends BaseViewHolder {

    public ShippingListHolder(View view) {
        super(view);
        RecyclerView childList = (RecyclerView) this.findView(R.id.recyclerView);
    }


}
