/*
 * Builds the app's shared HTTP stack in three steps. The first is an OkHttpClient with timeouts, a
 * connection pool, a pass-through application interceptor and NetWorkIntercept. The second is a
 * Retrofit instance assembled through OpenRetrofit helpers, with scalar and Gson converters and an
 * RxJava2 call adapter. The third is a dynamic proxy for ApiService. The single instance is
 * created through Holder while the class initializes, so getInstance and Companion.getInstance
 * return the same object.
 */
package com.prinolor.pdl.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.OpenPlatform;
import retrofit2.OpenRetrofit;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Singleton that holds the OkHttp client, the Retrofit instance and the ApiService proxy. Obtain it
 * through Companion.getInstance().
 */
public final class RxHttpClient {

    /**
     * Timeouts are in milliseconds and must be set before buildClient runs. The build steps depend
     * on each other in this order: client, then Retrofit, then the service proxy.
     */
    public RxHttpClient() {
        this.DEFAULT_CONN_TIME_OUT = 10000L;
        this.DEFAULT_READ_TIME_OUT = 30000L;
        this.DEFAULT_WRITE_TIME_OUT = 60000L;
        this.buildClient();
        this.buildRetrofit();
        this.buildApiService();
    }

    private final void buildClient() {
        if (this.client == null) {
            // The pool keeps at most 10 idle connections and drops each one after 100000 ms (100
            // s) idle. The shutdown hook below evicts this same pool object.
            ConnectionPool connectionPool = new ConnectionPool(10, 100000L, TimeUnit.MILLISECONDS);
            this.client = (new OkHttpClient.Builder())
                    .connectTimeout(this.DEFAULT_CONN_TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(this.DEFAULT_WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(this.DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
                    .connectionPool(connectionPool)
                    .addInterceptor(new Interceptor() {
                        // This application interceptor forwards the request and returns the
                        // response unchanged. It runs before NetWorkIntercept, so it sees the
                        // request without the headers that NetWorkIntercept adds.
                        @Override
                        public final Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Response response = chain.proceed(request);
                            response.code();
                            return response;
                        }
                    })
                    .addNetworkInterceptor(new NetWorkIntercept())
                    .build();

            // On JVM shutdown, the hook closes the pooled connections. A second call to
            // buildClient returns early once a client exists, so it adds no further hook.
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override
                public final void run() {
                    connectionPool.evictAll();
                }
            }));
        }
    }

    private final void buildRetrofit() {
        OpenPlatform platform = OpenPlatform.get();
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        OkHttpClient client = this.client;
        Objects.requireNonNull(client);
        HttpUrl url = HttpUrl.get(System.getProperty("pdl.backend", baseUrl));
        Objects.requireNonNull(url, "baseUrl == null");
        List<String> pathSegments = url.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        // The final converter list is the built-in converters, then scalars, then Gson, then the
        // platform's defaults, in that order.
        callAdapterFactories.add(RxJava2CallAdapterFactory.create());
        // Retrofit asks converters in list order, so scalars handle String and primitive bodies
        // before Gson sees them.
        converterFactories.add(ScalarsConverterFactory.create());
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Null fields are written as JSON null, and NaN or Infinity floats are written out instead
        // of making Gson throw.
        gsonBuilder.serializeNulls();
        gsonBuilder.serializeSpecialFloatingPointValues();
        Gson gson = gsonBuilder.create();
        converterFactories.add(GsonConverterFactory.create(gson));
        Executor callbackExecutor = platform.defaultCallbackExecutor();
        // RxJava2 comes before the platform defaults, so Retrofit tries it first for each method's
        // return type.
        List adapterFactories = new ArrayList<>(callAdapterFactories);
        adapterFactories.addAll(platform.defaultCallAdapterFactories(callbackExecutor));
        // Capacity example: two added factories plus the built-in converters give 3, and the
        // platform's default count is added to that.
        int converterCount = converterFactories.size() + 1;
        int converterCapacity = platform.defaultConverterFactoriesSize() + converterCount;
        List allConverterFactories = new ArrayList<>(converterCapacity);
        allConverterFactories.add(OpenRetrofit.builtInConverters());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.defaultConverterFactories());
        List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
        this.retrofit = OpenRetrofit.newRetrofit(client, url, unmodifiableConverters, unmodifiableAdapters, callbackExecutor, false);
    }

    private final void buildApiService() {
        Retrofit retrofit = this.retrofit;
        // buildRetrofit must have run first; if retrofit is still null, this throws.
        Objects.requireNonNull(retrofit);
        // These checks apply the same rules Retrofit.create uses for service interfaces, and they
        // fail before any proxy is made.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ApiService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // When validateEagerly is set, every non-static method that is no default method is loaded
        // up front, not on first call.
        if (OpenRetrofit.validateEagerly(retrofit)) {
            OpenPlatform platform = OpenPlatform.get();
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!platform.isDefaultMethod(method) && !Modifier.isStatic(method.getModifiers())) {
                    OpenRetrofit.loadServiceMethod(retrofit, method);
                }
            }
        }
        // Every ApiService call goes through the service handler, bound to this retrofit instance.
        this.apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, OpenRetrofit.serviceHandler(retrofit, ApiService.class));
    }

    public final Retrofit getRetrofit() {
        return this.retrofit;
    }

    /**
     * Each setter changes only its own field. Replacing retrofit or client does not rebuild
     * apiService, which keeps the Retrofit instance it was proxied on.
     */
    public final void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public final OkHttpClient getClient() {
        return this.client;
    }

    public final void setClient(OkHttpClient client) {
        this.client = client;
    }

    public final ApiService getApiService() {
        return this.apiService;
    }

    public final void setApiService(ApiService apiService) {
        this.apiService = apiService;
    }

    public final String getCustomBaseUrl() {
        return this.customBaseUrl;
    }

    public final void setCustomBaseUrl(String customBaseUrl) {
        this.customBaseUrl = customBaseUrl;
    }

    /**
     * The timeouts are fixed in the constructor at 10 s connect, 30 s read and 60 s write, and
     * they apply only to the client built at that time.
     */
    public final long getDEFAULT_CONN_TIME_OUT() {
        return this.DEFAULT_CONN_TIME_OUT;
    }

    public final long getDEFAULT_READ_TIME_OUT() {
        return this.DEFAULT_READ_TIME_OUT;
    }

    public final long getDEFAULT_WRITE_TIME_OUT() {
        return this.DEFAULT_WRITE_TIME_OUT;
    }

    private final long DEFAULT_CONN_TIME_OUT;
    private final long DEFAULT_READ_TIME_OUT;
    private final long DEFAULT_WRITE_TIME_OUT;
    private OkHttpClient client;
    public static final String Base_Lite_Program = "http://203.0.113.10:9999";

    private Retrofit retrofit;

    private ApiService apiService;

    private String customBaseUrl;

    public static final String baseUrl = "https://backend.example";

    public static final RxHttpClient.Companion Companion = new RxHttpClient.Companion();
    // Kotlin callers call the companion's members on the class itself.
    public static RxHttpClient getInstance() {
        return instance;
    }

    /**
     * Reading Holder here creates the client during this class's initialization, not on the first
     * getInstance call.
     */
    public static final RxHttpClient instance = RxHttpClient.Holder.INSTANCE.getINSTANCE();

    public static final class Companion {

        public final RxHttpClient getInstance() {
            return instance;
        }

        private Companion() {
        }

    }

    public static final class Holder {
        /**
         * Holder's static initializer runs once under the JVM's class-initialization lock, so only
         * one RxHttpClient is built here, even with concurrent first access.
         */
        private static final RxHttpClient clientInstance = new RxHttpClient();
        public static final RxHttpClient.Holder INSTANCE = new RxHttpClient.Holder();

        public final RxHttpClient getINSTANCE() {
            return clientInstance;
        }

        private Holder() {
        }
    }

}
