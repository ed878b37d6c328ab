package app.router.callback;

import com.prinolor.pdl.beans.response.OrderConfig;

import app.cache.TagCache;
import app.net.observer.Observer;

import t.o.c.g_2;

public final class OrderConfigObserver implements Observer<OrderConfig> {
    
    @Override
    public void onNext(OrderConfig config) {
        g_2.e(config, "config");

        // Passes the order config to the entry under this tag; GlobalConfig is not updated here.
        TagCache.<OrderConfig>getOrCreate("/orders/configs").j(config);

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are ignored and leave the tagged entry unchanged.
        g_2.e(e, "e");
    }
}
