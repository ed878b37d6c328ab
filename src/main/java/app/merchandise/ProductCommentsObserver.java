package app.merchandise;

import com.prinolor.pdl.ui.products.CommentsActivity;

import app.cache.TagCache;
import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Puts a page of a product's comments into the TagCache entry of the product's id, which
 * CommentsActivity observes.
 */
public final class ProductCommentsObserver implements Observer {

    public final CommentsActivity activity;
    public final String productId;

    public ProductCommentsObserver(CommentsActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onNext(Object result) {
        Intrinsics.checkNotNullParameter(result, "result");
        TagCache.getOrCreate(this.productId).publish(result);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.activity.toastError(e);
    }
}
