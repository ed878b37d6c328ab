/*
 * Publishes each fetched Page2 result under "/activity/group_buy" through the shared tag cache; on
 * failure it only prints the stack trace, so observers keep the last page published.
 */
package app.router.callback;

import com.prinolor.pdl.beans.Page2;

import app.cache.TagCache;
import app.net.observer.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class GroupBuyObserver implements Observer<Page2> {

    @Override
    public void onNext(Page2 result) {
        Intrinsics.checkNotNullParameter(result, "result");
        TagCache.<Page2>getOrCreate("/activity/group_buy").publish(result);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
    }

}
