// Stand-in for ARouter's launcher (com.alibaba.android.arouter.launcher.ARouter) under its minified name;
// hands on to the real ARouter, registering the route tables its build plugin would have registered.
package g.b.a.a.d;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;
import java.util.Objects;

public final class a {
    /** The route indexes the build plugin registers: the app's root and arouter-api's own (its interceptor service). */
    private static final String[] ROUTE_INDEXES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    private static final a INSTANCE = new a();

    private a() {
    }

    /** ARouter.init(Application), after handing the route indexes to LogisticsCenter.register(String). */
    public static void c(Application application) {
        Objects.requireNonNull(application, "application");
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_INDEXES) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot register the ARouter route indexes", e);
        }
        ARouter.init(application);
    }

    /** ARouter.getInstance(). */
    public static a b() {
        return INSTANCE;
    }

    /** ARouter.getInstance().build(path). */
    public Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }
}
