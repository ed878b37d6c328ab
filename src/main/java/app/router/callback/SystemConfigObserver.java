/*
 * Publishes each fetched system config list under "/system/configs", where a
 * SystemConfigListSetter observing that tag would store it in GlobalConfig; errors are only
 * null-checked and publish nothing.
 */
package app.router.callback;

import com.prinolor.pdl.beans.response.SystemConfig;

import app.cache.TagCache;
import app.net.observer.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SystemConfigObserver implements Observer<List<SystemConfig>> {

    @Override
    public void onNext(List<SystemConfig> config) {
        Intrinsics.checkNotNullParameter(config, "config");
        TagCache.<List<SystemConfig>>getOrCreate("/system/configs").publish(config);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
