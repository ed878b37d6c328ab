/*
 * Click handler for one goods row that reports the stored position, and the item at that position
 * in the adapter's goods list, to the adapter's itemListener.
 */
package app.order.list.item;

import android.view.View;

import com.prinolor.pdl.beans.Goods;

import app.util.consumer.IndexedConsumer;

public final class GoodsItemClickListener implements View.OnClickListener {
    public final GoodsAdapter adapter;
    public final int position;

    public GoodsItemClickListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        GoodsAdapter adapter = this.adapter;
        IndexedConsumer<Goods> listener = adapter.itemListener;
        // Read at click time, so a listener set after binding still gets the click.
        if (listener != null) {
            int position = this.position;
            Goods item = adapter.goods.get(position);
            listener.accept(position, item);
        }
    }
}
