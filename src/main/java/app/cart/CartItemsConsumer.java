/*
 * Reacts to a new cart list from the observed data. An empty list is handled at once: the
 * adapter's data is cleared, the bottom bar is refreshed and the select-all box is unticked. A
 * non-empty list is handed to a CartListUpdateBlock coroutine launched in the fragment's lifecycle
 * scope.
 */
package app.cart;

import android.widget.CheckBox;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.response.AddCartResp;

import app.ui.adapter.CartAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

public final class CartItemsConsumer<T> implements Observer {
    public final CartFragment cartFragment;

    @Override
    public final void onChanged(Object value) {
        List list = (List) value;
        CartFragment fragment = this.cartFragment;
        if (list.isEmpty()) {
            CartAdapter adapter = fragment.adapter;
            // A fresh list replaces the adapter's data rather than emptying the old one.
            // notifyDataSetChanged must follow so the shown rows are redrawn.
            adapter.carts = new ArrayList<AddCartResp>();
            fragment.adapter.notifyDataSetChanged();
            fragment.refreshBottomBar();
            CheckBox box = (CheckBox) fragment._$_findCachedViewById(R.id.cb_check_all);
            box.setChecked(false);
        } else {
            // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when that
            // scope is.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CartListUpdateBlock(fragment, list, null));
        }
    }

    public CartItemsConsumer(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }
}
