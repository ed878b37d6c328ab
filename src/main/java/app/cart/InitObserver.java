/*
 * Starts a cart refresh through InitService after a request, whether it succeeded or failed. It
 * stops the fragment's loading indicator on error or completion.
 */
package app.cart;

import com.blankj.utilcode.util.Utils;
import com.prinolor.pdl.service.InitService;

import app.net.observer.Observer;

public final class InitObserver implements Observer {
    public final CartFragment fragment;

    public InitObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(final Object result) {
        // onNext leaves the loading indicator to onComplete.
        InitService.startRefreshCart(Utils.getApp());
    }

    @Override
    public void onError(final Throwable e) {
        this.fragment.stopLoading();
        InitService.startRefreshCart(Utils.getApp());
    }

    @Override
    public void onComplete() {
        this.fragment.stopLoading();
    }
}
