// Stands in for retrofit2.Platform, which is package-private: RxHttpClient inlines
// Retrofit.Builder.build() and Retrofit.create(..), which ask the platform for its defaults. Lying in
// package retrofit2, it hands each call on to the real Platform, under the same member names.
package retrofit2;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

public final class OpenPlatform {

    private static final OpenPlatform PLATFORM = new OpenPlatform(Platform.get());

    final Platform platform;

    private OpenPlatform(Platform platform) {
        this.platform = platform;
    }

    public static OpenPlatform get() {
        return PLATFORM;
    }

    public Executor defaultCallbackExecutor() {
        return this.platform.defaultCallbackExecutor();
    }

    public List<? extends CallAdapter.Factory> defaultCallAdapterFactories(Executor callbackExecutor) {
        return this.platform.defaultCallAdapterFactories(callbackExecutor);
    }

    public int defaultConverterFactoriesSize() {
        return this.platform.defaultConverterFactoriesSize();
    }

    public List<? extends Converter.Factory> defaultConverterFactories() {
        return this.platform.defaultConverterFactories();
    }

    public boolean isDefaultMethod(Method method) {
        return this.platform.isDefaultMethod(method);
    }
}
