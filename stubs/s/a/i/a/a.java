// Stands in for io.reactivex.android.schedulers.AndroidSchedulers (minified name s.a.i.a.a).
package s.a.i.a;

import io.reactivex.android.schedulers.AndroidSchedulers;

import s.a.g_2;

public final class a {

    /** AndroidSchedulers.mainThread(). */
    public static final g_2 a_4 = new g_2(AndroidSchedulers.mainThread());

    private a() {
    }
}
