/*
 * Writes a new quantity into the cart entry at a fixed index in the adapter's list, then passes
 * that entry and quantity to the adapter's CartListener, if one is set.
 */
package app.ui.adapter;

import com.prinolor.pdl.beans.response.AddCartResp;

import app.ui.widgets.OnNumberChangeListener;

public final class CartNumberChangeListener implements OnNumberChangeListener {
    public final CartAdapter adapter;
    /**
     * Fixed when created; if the list shifts, it points at whatever entry now sits at that index.
     */
    public final int position;

    @Override
    public void onNumberChanged(int num) {
        this.adapter.carts.get(position).setNumber(num);
        CartAdapter.CartListener cartListener = this.adapter.listener;
        if (cartListener != null) {
            Object current = this.adapter.carts.get(position);
            AddCartResp item = (AddCartResp) current;
            cartListener.onItemNumberChanged(item, num);
        }

    }

    public CartNumberChangeListener(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
