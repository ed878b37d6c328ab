/*
 * Bridges cart adapter callbacks to the fragment. A general data change only recomputes the
 * summary. A quantity change recomputes it, shows loading and sends the new count to the server,
 * and CartUpdateObserver applies the reply.
 */
package app.cart;

import com.prinolor.pdl.beans.response.AddCartResp;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.Presenter;

import app.ui.adapter.CartAdapter;
import app.util.SpanBuilder;

public final class CartNumberListener implements CartAdapter.CartListener {
    public final CartFragment cartFragment;

    @Override
    public void onDataChanged() {
        CartFragment.access$refreshSummary(this.cartFragment);
    }

    @Override
    public void onItemNumberChanged(final AddCartResp addCartResp, final int n) {
        // The summary is refreshed from local values before the request, so the total updates
        // right away. CartUpdateObserver refreshes it again once the server answers.
        CartFragment.access$refreshSummary(this.cartFragment);
        this.cartFragment.showLoading();
        final Presenter presenter = this.cartFragment.cartPresenter;
        final CartUpdateObserver observer = new CartUpdateObserver(this.cartFragment, addCartResp);
        // The arguments, in order, are the product id, the requested count n, false, and the cart
        // entry id.
        presenter.subscribe(SpanBuilder.apiServiceOf(RxHttpClient.Companion)
                .updateProductNumInCart(addCartResp.getProduct().getId(), n, false, addCartResp.getId()), observer);
    }

    public CartNumberListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }
}
