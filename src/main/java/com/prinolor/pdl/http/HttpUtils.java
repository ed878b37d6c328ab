/*
 * Turns a failed Retrofit call into the server's error body. parserError reads the error body of
 * an HttpException as text and parses it with Gson into HttpResponseBody. The work sits on a
 * shared nested Companion instance, and the static parserError on the outer class forwards to it,
 * so both call styles give the same result.
 */
package com.prinolor.pdl.http;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 网络请求的工具类
 */
public final class HttpUtils {

    public HttpUtils() {
    }

    public static final class Companion {

        /**
         * 解析网络返回错误
         */
        public final HttpResponseBody parserError(Throwable e) {
            // Returns null unless the throwable is an HttpException whose error body reads and parses as
            // HttpResponseBody. Read and parse failures also give null instead of propagating.
            HttpResponseBody errorResponseBody = null;
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // response() may be null, so each step below checks for null and leaves the result
                // null rather than failing.
                Response errorBody = httpException.response();
                try {
                    String json = null;
                    ResponseBody connectionEntity;
                    if (errorBody != null) {
                        connectionEntity = errorBody.errorBody();
                    } else {
                        connectionEntity = null;
                    }
                    byte[] bytes;
                    if (connectionEntity != null) {
                        // bytes() reads the whole error body into memory and consumes it, so the
                        // same response's error body cannot be read a second time.
                        bytes = connectionEntity.bytes();
                    } else {
                        bytes = null;
                    }
                    if (bytes != null) {
                        // The body is always decoded as UTF-8, whatever charset the server
                        // declared.
                        Charset charset = Charset.forName("UTF-8");
                        json = new String(bytes, charset);
                    }
                    if (json != null) {
                        try {
                            Object parseObject = new Gson().fromJson(json, HttpResponseBody.class);
                            errorResponseBody = (HttpResponseBody) parseObject;
                        } catch (JsonSyntaxException e1) {
                            // A body that is not valid JSON, such as an HTML error page, is shown
                            // to the user as a short toast, and the method returns null.
                            ToastUtils.showShort(json);
                            errorResponseBody = null;
                        }
                    }
                } catch (IOException e1) {
                    e.printStackTrace();
                    errorResponseBody = null;
                }
            }
            return errorResponseBody;
        }

        private Companion() {
        }

    }

    public static final Companion Companion = new Companion();
    // Kotlin callers call the companion's members on the class itself.
    public static HttpResponseBody parserError(Throwable e) {
        return Companion.parserError(e);
    }

}
