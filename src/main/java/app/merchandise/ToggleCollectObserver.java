/*
 * Flips a DetailActivity's collected flag after a successful collect toggle request, mirrors it
 * into the product and redraws the button; the response string is only checked for null.
 */
package app.merchandise;

import com.prinolor.pdl.ui.products.DetailActivity;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleCollectObserver implements Observer {

    public final DetailActivity activity;

    @Override
    public void onNext(Object result) {
        String response = (String) result;
        Intrinsics.checkNotNullParameter(response, "result");
        DetailActivity detailActivity = this.activity;
        // The flag is flipped locally, so a true flag becomes false on success; a failed request
        // leaves it as it was.
        detailActivity.collected = !detailActivity.collected;
        // The product keeps the same state, as CollectStateObserver does: the next tap reads its
        // direction from the product.
        if (detailActivity.product != null) {
            detailActivity.product.setCollect(detailActivity.collected);
        }
        DetailActivity.refreshCollectButton(detailActivity);
    }

    public ToggleCollectObserver(DetailActivity activity) {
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
        // The loading indicator ends on failure as well as in onComplete, before the error toast.
        this.activity.stopLoading();
        this.activity.toastError(e);
    }
}
