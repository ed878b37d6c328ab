/*
 * Publishes each fetched order config under "/orders/configs", where an OrderConfigSetter
 * observing that tag would copy it into GlobalConfig; errors are only null-checked and publish
 * nothing.
 */
package app.router.callback;

import com.prinolor.pdl.beans.response.OrderConfig;

import app.cache.TagCache;
import app.net.observer.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class OrderConfigObserver implements Observer<OrderConfig> {
    
    @Override
    public void onNext(OrderConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");

        TagCache.<OrderConfig>getOrCreate("/orders/configs").publish(config);

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
