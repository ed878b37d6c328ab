// Stands in for androidx.lifecycle.LifecycleEventObserver (minified name r.p.j): d(source, event)
// is the minified onStateChanged, and the real onStateChanged hands each event on to it, so a
// presenter can be added to a real Lifecycle.
package r.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public interface j extends LifecycleEventObserver {

    void d(l source, f.a event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        l owner = source instanceof l ? (l) source : source::getLifecycle;
        d(owner, f.a.valueOf(event.name()));
    }
}
