/*
 * Handles the server reply to a cart quantity update. On success it copies the server's count onto
 * the cart item and refreshes the summary; on error it toasts the parsed message when there is
 * one. Loading stops in onError and onComplete, not in onNext.
 */
package app.cart;

import com.prinolor.pdl.beans.response.AddCartResp;
import com.prinolor.pdl.http.HttpResponseBody;
import com.prinolor.pdl.http.HttpUtils;

import app.net.observer.Observer;

public final class CartUpdateObserver implements Observer {
    public final CartFragment cartFragment;
    public final AddCartResp cartItem;

    @Override
    public void onNext(final Object result) {
        final AddCartResp addCartResp = (AddCartResp)result;
        // The server's number overwrites the local one, so if the reply differs from what was
        // requested, the item takes the server's value.
        this.cartItem.setNumber(addCartResp.getNumber());
        CartFragment.access$refreshSummary(this.cartFragment);
    }

    @Override
    public void onError(final Throwable e) {
        final HttpResponseBody parserError;
        // parserError can yield null; then no toast is shown, but loading still stops.
        if ((parserError = HttpUtils.Companion.parserError(e)) != null) {
            this.cartFragment.toastShort(parserError.getError());
        }
        this.cartFragment.stopLoading();
    }

    @Override
    public void onComplete() {
        this.cartFragment.stopLoading();
    }

    public CartUpdateObserver(final CartFragment cartFragment, final AddCartResp cartItem) {
        this.cartFragment = cartFragment;
        this.cartItem = cartItem;
    }
}
