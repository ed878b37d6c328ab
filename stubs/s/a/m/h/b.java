// Stands in for io.reactivex.internal.util.OpenHashSet (minified name s.a.m.h.b), wrapping the
// real one.
package s.a.m.h;

import io.reactivex.internal.util.OpenHashSet;

public final class b<T> {

    private final OpenHashSet<T> set = new OpenHashSet<>();

    public b() {
    }

    public boolean add(T value) {
        return this.set.add(value);
    }

    /** The backing table: the held values, with null in the empty slots. */
    public Object[] keys() {
        return this.set.keys();
    }
}
