package app.cache;

import r.p.r_2;

import t.o.c.g_2;

public final class TaggedLiveData<T> extends r_2<T> {

    /**
     * Created by TagCache, which keeps one instance per tag.
     */
    public TaggedLiveData(String tag) {
        super();
        g_2.e(tag, "tag");
    }

    /**
     * Observes for the whole run of the app, with no lifecycle: the setter sees every value.
     */
    public final void register(r.p.s_2<? super T> observer) {
        observeForever(observer);
    }

}
