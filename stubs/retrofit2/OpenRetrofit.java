// Stands in for the package-private parts of retrofit2.Retrofit that RxHttpClient's inlined
// Retrofit.Builder.build() and Retrofit.create(..) reach: the BuiltInConverters, the constructor,
// the validateEagerly flag, loadServiceMethod and the service proxy's invocation handler. Lying in
// package retrofit2, it hands each on to the real one.
package retrofit2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.HttpUrl;

public final class OpenRetrofit {

    private OpenRetrofit() {
    }

    /** new BuiltInConverters(): the converters Retrofit.Builder puts first. */
    public static Converter.Factory builtInConverters() {
        return new BuiltInConverters();
    }

    /** The constructor Retrofit.Builder.build() calls. */
    public static Retrofit newRetrofit(Call.Factory callFactory, HttpUrl baseUrl, List<Converter.Factory> converterFactories,
                                       List<CallAdapter.Factory> callAdapterFactories, Executor callbackExecutor,
                                       boolean validateEagerly) {
        return new Retrofit(callFactory, baseUrl, converterFactories, callAdapterFactories, callbackExecutor,
                validateEagerly);
    }

    /** Whether every service method is loaded up front, in Retrofit.create. */
    public static boolean validateEagerly(Retrofit retrofit) {
        return retrofit.validateEagerly;
    }

    /** Loads (parses and caches) a service method, as validateEagerly does. */
    public static void loadServiceMethod(Retrofit retrofit, Method method) {
        retrofit.loadServiceMethod(method);
    }

    /** The handler of the proxy Retrofit.create makes for a service interface. */
    public static InvocationHandler serviceHandler(Retrofit retrofit, Class<?> service) {
        Platform platform = OpenPlatform.get().platform;
        Object[] emptyArgs = new Object[0];
        return new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Methods of Object are this handler's own.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                args = args != null ? args : emptyArgs;
                return platform.isDefaultMethod(method)
                        ? platform.invokeDefaultMethod(method, service, proxy, args)
                        : retrofit.loadServiceMethod(method).invoke(args);
            }
        };
    }
}
