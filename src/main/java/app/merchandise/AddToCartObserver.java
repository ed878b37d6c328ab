/*
 * Reacts to the result of adding a product to the cart from a DetailActivity: a non-empty result
 * list shows a short toast and asks InitService to refresh the cart, while completion and failure
 * both end the activity's loading indicator.
 */
package app.merchandise;

import com.blankj.utilcode.util.ToastUtils;
import com.prinolor.pdl.service.InitService;
import com.prinolor.pdl.ui.products.DetailActivity;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class AddToCartObserver implements Observer {

    public final DetailActivity activity;

    @Override
    public void onNext(Object result) {
        Collection it = (List) result;
        Intrinsics.checkNotNullParameter(it, "result");
        // An empty list shows no toast and triggers no cart refresh.
        if (!it.isEmpty()) {
            ToastUtils.showShort("已添加到购物车");
            InitService.startRefreshCart(this.activity);
        }

    }

    public AddToCartObserver(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Failure ends the loading indicator here as well as in onComplete, then reports the
        // error.
        this.activity.stopLoading();
        this.activity.toastError(e);
    }
}
