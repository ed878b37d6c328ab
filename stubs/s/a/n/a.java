// Stands in for io.reactivex.schedulers.Schedulers (minified name s.a.n.a).
package s.a.n;

import io.reactivex.schedulers.Schedulers;

import s.a.g_2;

public final class a {

    /** Schedulers.io(). */
    public static final g_2 a_4 = new g_2(Schedulers.io());

    private a() {
    }
}
