package com.prinolor.pdl.http;

import g.j.c.l;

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

import w.c0;
import w.d0;
import w.j0.a.a;
import w.j0.b.k;
import w.y;

/**
 * Singleton that holds the OkHttp client, the d0 instance and the ApiService proxy. Obtain it
 * through Companion.getInstance().
 */
public final class RxHttpClient {

    /**
     * Timeouts are in milliseconds and must be set before buildClient runs. The build steps depend
     * on each other in this order: client, then d0, then the service proxy.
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
        // Builds only when no client exists yet. A later setClient does not rebuild retrofit or
        // apiService.
        if (this.client == null) {
            // Keeps up to 10 idle connections, each for 100000 ms (100 seconds).
            ConnectionPool connectionPool = new ConnectionPool(10, 100000L, TimeUnit.MILLISECONDS);
            this.client = (new OkHttpClient.Builder())
                    .connectTimeout(this.DEFAULT_CONN_TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(this.DEFAULT_WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(this.DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
                    .connectionPool(connectionPool)
                    .addInterceptor(new Interceptor() {
                        // Passes the request through unchanged. The status code is read and then
                        // discarded.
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

            // Evicts all pooled connections when the JVM shuts down.
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override
                public final void run() {
                    connectionPool.evictAll();
                }
            }));
        }
    }

    private final void buildRetrofit() {
        y platform = y.a;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        OkHttpClient client = this.client;
        Objects.requireNonNull(client);
        // baseUrl must parse as a URL, and its last path segment must be empty, meaning it ends in
        // '/'. A host-only URL has the single segment "", so it passes.
        HttpUrl url = HttpUrl.get(System.getProperty("pdl.backend", baseUrl));
        Objects.requireNonNull(url, "baseUrl == null");
        List<String> pathSegments = url.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        // The final converter list is w.a, then k, then the gson-based a, then platform.c(), in
        // that order.
        callAdapterFactories.add(new w.i0.a.g_2(null, false));
        converterFactories.add(new k());
        l gsonBuilder = new l();
        gsonBuilder.g_4 = true;
        gsonBuilder.l = true;
        g.j.c.k gson = gsonBuilder.a();
        converterFactories.add(new a(gson));
        Executor callbackExecutor = platform.b();
        List adapterFactories = new ArrayList<>(callAdapterFactories);
        adapterFactories.addAll(platform.a(callbackExecutor));
        // Capacity example: two added factories plus the built-in w.a give 3, and platform.d() is
        // added to that.
        int converterCount = converterFactories.size() + 1;
        int converterCapacity = platform.d() + converterCount;
        List allConverterFactories = new ArrayList<>(converterCapacity);
        allConverterFactories.add(new w.a());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.c());
        List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
        this.retrofit = new d0(client, url, unmodifiableConverters, unmodifiableAdapters, callbackExecutor, false);
    }

    private final void buildApiService() {
        d0 retrofit = this.retrofit;
        Objects.requireNonNull(retrofit);
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ApiService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // When retrofit.f is set, every non-static method not excluded by platform.f is handed to
        // retrofit.b up front, not on first call.
        if (retrofit.f) {
            y platform = y.a;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!platform.f(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every ApiService call goes through c0, which is bound to this retrofit instance.
        this.apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, new c0(retrofit, ApiService.class));
    }

    public final d0 getRetrofit() {
        return this.retrofit;
    }

    public final void setRetrofit(d0 retrofit) {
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

    private d0 retrofit;

    private ApiService apiService;

    private String customBaseUrl;

    public static final String baseUrl = "https://backend.example";

    public static final RxHttpClient.Companion Companion = new RxHttpClient.Companion();
    // Kotlin callers call the companion's members on the class itself.
    public static RxHttpClient getInstance() {
        return instance;
    }

    /**
     * Reading from Holder builds the client while RxHttpClient is initialised, not on the first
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
         * Construction here runs all network setup as soon as Holder is initialised.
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
