// Stands in for retrofit2.Retrofit (minified name w.d0): from what RxHttpClient's inlined
// Builder gathered it builds a real Retrofit through Retrofit.Builder. The factories in the lists
// are real Converter.Factory / CallAdapter.Factory objects (the stand-ins extend them); anything
// else, such as the marker w.a, is left to the real Builder's own defaults.
package w;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class d0 {

    /** validateEagerly: when set, every service method is loaded up front. */
    public boolean f;

    public final Retrofit retrofit;

    public d0(OkHttpClient callFactory, HttpUrl baseUrl, List converterFactories,
              List callAdapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        Objects.requireNonNull(callFactory, "callFactory == null");
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        Retrofit.Builder builder = new Retrofit.Builder().client(callFactory).baseUrl(baseUrl);
        for (Object factory : converterFactories) {
            if (factory instanceof Converter.Factory) {
                builder.addConverterFactory((Converter.Factory) factory);
            }
        }
        for (Object factory : callAdapterFactories) {
            if (factory instanceof CallAdapter.Factory) {
                builder.addCallAdapterFactory((CallAdapter.Factory) factory);
            }
        }
        if (callbackExecutor != null) {
            builder.callbackExecutor(callbackExecutor);
        }
        this.retrofit = builder.validateEagerly(validateEagerly).build();
        this.f = validateEagerly;
    }

    /**
     * Loads (parses and caches) the service method in the real Retrofit, as validateEagerly does;
     * its loadServiceMethod is package-private, so it is reached by reflection.
     */
    public void b(Method method) {
        try {
            Method loadServiceMethod = Retrofit.class.getDeclaredMethod("loadServiceMethod", Method.class);
            loadServiceMethod.setAccessible(true);
            loadServiceMethod.invoke(this.retrofit, method);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
