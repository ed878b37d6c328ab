/*
 * Publishes refreshed cart lists under "/cart/refresh". A failed request whose error parses to an
 * HTTP 400 response publishes an empty list instead, so observers see an emptied cart.
 */
package app.router.callback;

import com.prinolor.pdl.http.HttpResponseBody;
import com.prinolor.pdl.http.HttpUtils;

import app.cache.TagCache;
import app.net.observer.Observer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CartRefreshObserver implements Observer<List> {

    @Override
    public void onNext(List config) {
        Intrinsics.checkNotNullParameter(config, "config");
        TagCache.<List>getOrCreate("/cart/refresh").publish(config);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        HttpUtils.Companion utils = HttpUtils.Companion;
        HttpResponseBody errorResponse = utils.parserError(e);
        if (errorResponse != null) {
            // A null parse result or any status other than 400 publishes nothing and leaves the
            // last list in place.
            if (errorResponse.getHttpStatus() == 400) {
                TagCache.<List>getOrCreate("/cart/refresh").publish(new ArrayList<>());
            }
        }
    }
}
