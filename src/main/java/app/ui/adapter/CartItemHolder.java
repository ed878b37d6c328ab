/*
 * Holds a cart row and looks up its quantity stepper and check box once, when the holder is
 * created, so that binding code such as StockLimitWatcher can use them.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.views.PlusReduceView;

public final class CartItemHolder extends BaseViewHolder {

    public CartItemHolder(View view) {
        super(view);

        this.plusReduceView = (PlusReduceView) findView(R.id.prv_add_or_reduce);
        this.checkBox = (CheckBox) findView(R.id.cb);
    }

    /**
     * May be null if the layout has no prv_add_or_reduce view; StockLimitWatcher checks for that
     * before using it.
     */
    public PlusReduceView plusReduceView;
    public CheckBox checkBox;
}
