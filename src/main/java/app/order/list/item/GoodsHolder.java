/*
 * Plain view holder for a goods row, adding nothing to BaseViewHolder.
 */
package app.order.list.item;

import android.view.View;

import app.ui.adapter.BaseViewHolder;

public final class GoodsHolder extends BaseViewHolder {

    public GoodsHolder(View view) {
        super(view);
    }
}
