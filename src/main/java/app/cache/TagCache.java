package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TagCache {
    public final static TagCache INSTANCE = null;

    public static Map<String, TaggedLiveData<?>> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static final TaggedLiveData getOrCreate(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (!entries.containsKey(tag)) {
            TaggedLiveData<Object> liveData = new TaggedLiveData<Object>(tag);
            entries.put(tag, liveData);
        }
        Object cached = entries.get(tag);
        Intrinsics.checkNotNull(cached);
        // Raw, so every caller must use the same type for a given tag.
        return (TaggedLiveData) cached;
    }

    /**
     * The same live data as getOrCreate, under the name the cart screen calls.
     */
    public static final <T> TaggedLiveData<T> with(String tag) {
        return (TaggedLiveData<T>) getOrCreate(tag);
    }
}
