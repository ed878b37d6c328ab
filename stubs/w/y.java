// Stands in for retrofit2.Platform (minified name w.y) as RxHttpClient's inlined Retrofit.Builder
// asks it: it adds no executor, adapters or converters of its own, since the real Builder inside
// w.d0 adds the platform's defaults itself.
package w;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class y {

    public static final y a = new y();

    private y() {
    }

    /** The default callback executor: none, so the real Builder picks the platform's. */
    public Executor b() {
        return null;
    }

    /** The default call adapter factories for the executor. */
    public List a(Executor callbackExecutor) {
        return Collections.emptyList();
    }

    /** How many default converter factories c() gives. */
    public int d() {
        return 0;
    }

    /** The default converter factories. */
    public List c() {
        return Collections.emptyList();
    }

    /** Whether the method is a default method of its interface. */
    public boolean f(Method method) {
        return method.isDefault();
    }
}
