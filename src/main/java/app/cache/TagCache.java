package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import t.o.c.g_2;

public final class TagCache {
    public final static TagCache INSTANCE = null;

    public static Map<String, TaggedLiveData<?>> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static final <T> TaggedLiveData<T> getOrCreate(String tag) {
        g_2.e(tag, "tag");
        if (!entries.containsKey(tag)) {
            TaggedLiveData<T> liveData = new TaggedLiveData<T>(tag);
            entries.put(tag, liveData);
        }
        Object cached = entries.get(tag);
        g_2.c(cached);
        // Unchecked cast, so every caller must use the same type argument for a given tag.
        return (TaggedLiveData<T>) cached;
    }

    /**
     * The same live data as getOrCreate, under the name the cart screen calls.
     */
    public static final <T> TaggedLiveData<T> with(String tag) {
        return getOrCreate(tag);
    }
}
