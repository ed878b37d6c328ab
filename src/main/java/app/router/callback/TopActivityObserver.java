/*
 * Publishes each fetched ActivityInfo under "/activity/top_activity" through the shared tag cache;
 * errors are only null-checked, so a failure publishes nothing and observers keep the last value.
 */
package app.router.callback;

import com.prinolor.pdl.beans.ActivityInfo;

import app.cache.TagCache;
import app.net.observer.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TopActivityObserver implements Observer<ActivityInfo> {

    @Override
    public void onNext(ActivityInfo result) {
        Intrinsics.checkNotNullParameter(result, "result");
        TagCache.<ActivityInfo>getOrCreate("/activity/top_activity").publish(result);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
