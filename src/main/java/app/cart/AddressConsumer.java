/*
 * Rebuilds the cart header label whenever the observed address changes. It stores the new address
 * on the fragment, counts the cart entries whose type is 1, and writes that count into
 * tvAddressAndItemCount. When an address is present, the detailed address follows the count; when
 * the value is null, the label shows the count alone.
 */
package app.cart;

import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Address;
import com.prinolor.pdl.beans.response.AddCartResp;

import app.util.SpanBuilder;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class AddressConsumer implements Observer {
    public final CartFragment cartFragment;

    @Override
    public final void onChanged(Object value) {
        Address address = (Address) value;
        // The address is stored before the label is built, so the fragment holds the latest value
        // even if a later step throws. A null value is stored too, which clears any previous
        // address.
        this.cartFragment.address = address;
        int count = 0;
        TextView view;
        if (address != null) {
            view = (TextView) this.cartFragment._$_findCachedViewById(R.id.tvAddressAndItemCount);
            StringBuilder builder = SpanBuilder.copyInitialBasicValues(view, "tvAddressAndItemCount");
            // With an empty adapter the loop is skipped and the count stays 0. Each entry is cast
            // to AddCartResp; for types [1, 2, 1, null] the count is 2, because null and other
            // types are skipped.
            if (this.cartFragment.adapter.getItemCount() > 0) {
                // Only cart entries of type 1 are counted
                ArrayList<Object> products = new ArrayList<>();
                for (Object item : this.cartFragment.adapter.carts) {
                    Integer type = ((AddCartResp) item).getType();
                    if (type != null && type.intValue() == 1) {
                        products.add(item);
                    }
                }
                count = products.size();
            }
            view.setText(builder.append(count).append("个商品，收货地址：").append(address.getDetailedAddress()).toString());
        } else {
            view = (TextView) this.cartFragment._$_findCachedViewById(R.id.tvAddressAndItemCount);
            // Without an address, the builder is created with a space character and the label ends
            // after the item count, with no address part.
            StringBuilder builder = SpanBuilder.builderWithChar(view, "tvAddressAndItemCount", ' ');
            if (this.cartFragment.adapter.getItemCount() > 0) {
                ArrayList<Object> products = new ArrayList<>();
                for (Object item : this.cartFragment.adapter.carts) {
                    Integer type = ((AddCartResp) item).getType();
                    if (type != null && type.intValue() == 1) {
                        products.add(item);
                    }
                }
                count = products.size();
            }
            view.setText(builder.append(count).append("个商品").toString());
        }
    }

    public AddressConsumer(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }
}
