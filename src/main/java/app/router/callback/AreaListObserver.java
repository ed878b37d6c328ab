/*
 * Publishes each fetched area list under the "/product/area_list" tag, creating the shared live
 * data on first use; errors are only null-checked, so a failure publishes nothing.
 */
package app.router.callback;

import app.cache.TagCache;
import app.net.observer.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AreaListObserver implements Observer<List> {

    @Override
    public void onNext(List result) {
        Intrinsics.checkNotNullParameter(result, "result");
        TagCache.<List>getOrCreate("/product/area_list").publish(result);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

}
