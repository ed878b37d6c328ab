/*
 * Sits between a cart row's quantity stepper and another OnNumberChangeListener. A quantity above
 * the product's stock is pulled back to the stock and a toast is shown. Any other quantity is
 * passed on to the delegate.
 */
package app.ui.adapter;

import com.prinolor.pdl.beans.response.AddCartResp;
import com.prinolor.pdl.ui.views.PlusReduceView;

import app.ui.widgets.OnNumberChangeListener;
import com.blankj.utilcode.util.ToastUtils;

public final class StockLimitWatcher implements OnNumberChangeListener {

    public final CartItemHolder holder;
    public final AddCartResp addCartResp;
    public final OnNumberChangeListener delegate;

    public StockLimitWatcher(CartItemHolder holder, AddCartResp addCartResp, OnNumberChangeListener delegate) {
        this.holder = holder;
        this.addCartResp = addCartResp;
        this.delegate = delegate;
    }

    @Override
    public void onNumberChanged(int number) {
        // Only a value strictly above the stock is refused. With a stock of 5, a value of 6 is
        // reset to 5 and the delegate is not called, while a value of 5 is forwarded.
        if (number > addCartResp.getStoreProductStock().getNumber()) {
            PlusReduceView plusReduceView = holder.plusReduceView;
            if (null != plusReduceView) {
                // The stepper is reset only if it exists; the toast is shown either way.
                plusReduceView.setNumValue(addCartResp.getStoreProductStock().getNumber());
            }
            ToastUtils.showShort("库存不足");
        } else {
            delegate.onNumberChanged(number);
        }
    }
}
