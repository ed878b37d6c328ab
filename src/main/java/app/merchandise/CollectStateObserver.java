/*
 * Applies a fetched collected flag to a DetailActivity: the flag is stored on the activity, copied
 * into its product when one is loaded, and the collect button is redrawn; errors are ignored and
 * leave the current state.
 */
package app.merchandise;

import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.ui.products.DetailActivity;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CollectStateObserver implements Observer {

    public final DetailActivity activity;

    @Override
    public void onNext(Object result) {
        boolean it = ((Boolean) result).booleanValue();
        // Storing the flag on the activity too lets ProductDetailObserver copy it into a product
        // that arrives after this result.
        this.activity.collected = it;
        Product product = this.activity.product;
        if (product != null) {
            product.setCollect(it);
        }

        DetailActivity.refreshCollectButton(this.activity);
    }

    public CollectStateObserver(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
