/*
 * Plain view holder for a trace row, adding nothing to BaseViewHolder.
 */
package app.order.list.item;

import android.view.View;

import app.ui.adapter.BaseViewHolder;

public final class TraceHolder extends BaseViewHolder {
    public TraceHolder(View view) {
        super(view);
    }
}
