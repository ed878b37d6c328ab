// Stand-in for the registration that ARouter's build plugin (arouter-register) writes into the app: no plugin runs
// here, so the app's start hands the route indexes to the real ARouter itself, before ARouter.init.
package arouter;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

public final class RouteIndexRegister {
    /** The route indexes the build plugin registers: the app's root and arouter-api's own (its interceptor service). */
    private static final String[] ROUTE_INDEXES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    private RouteIndexRegister() {
    }

    /** Hands each route index to LogisticsCenter.register(String), the entry the build plugin calls; before ARouter.init. */
    public static void registerRouteIndexes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_INDEXES) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot register the ARouter route indexes", e);
        }
    }
}
