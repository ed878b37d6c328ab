// Stands in for io.reactivex.Flowable (minified name s.a.b): only its buffer size is read.
package s.a;

import io.reactivex.Flowable;

public final class b {

    /** Flowable.bufferSize(). */
    public static final int a = Flowable.bufferSize();

    private b() {
    }
}
