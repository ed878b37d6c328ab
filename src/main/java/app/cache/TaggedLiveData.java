package app.cache;

import androidx.lifecycle.Observer;

import r.p.r_2;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedLiveData<T> extends r_2<T> {

    /**
     * Created by TagCache, which keeps one instance per tag.
     */
    public TaggedLiveData(String tag) {
        super();
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    /**
     * Observes for the whole run of the app, with no lifecycle: the setter sees every value.
     */
    public final void register(Observer<? super T> observer) {
        observeForever(observer);
    }

}
