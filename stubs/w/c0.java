// Stands in for the InvocationHandler of Retrofit.create (minified name w.c0): it hands every call
// on to the service proxy that the real Retrofit inside w.d0 creates.
package w;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public final class c0 implements InvocationHandler {

    private final Object service;

    public c0(d0 retrofit, Class<?> service) {
        Objects.requireNonNull(retrofit, "retrofit == null");
        this.service = retrofit.retrofit.create(service);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(this.service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
