/*
 * Adds the app's headers to every outgoing request as an OkHttp network interceptor. When
 * LoginCache is empty, it first loads the saved login from shared preferences and sends its token
 * as REMEMBER-ME. It then picks a Basic Authorization value from the URL path and sets fixed
 * client, Accept and Content-Type headers. Finally it passes the rebuilt request on.
 */
package com.prinolor.pdl.http;

import com.prinolor.pdl.beans.LoginResult;

import app.config.LoginCache;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.text.StringsKt;

public final class NetWorkIntercept implements Interceptor {

    /**
     * 拦截请求并进行处理
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // The cache is filled on the first request that finds it null. When no login is stored,
        // the empty default keeps the cache null, so the prefs are read again on each later
        // request until a login is saved.
        if (LoginCache.loginResult == null) {
            SPUtils loginPrefs = SPUtils.getInstance("sp_login_info");
            String loginResultJson = loginPrefs.getString("key_login_info", "");
            boolean hasLoginResult = loginResultJson.length() > 0;
            if (hasLoginResult) {
                LoginCache.loginResult = new Gson().fromJson(loginResultJson, LoginResult.class);
            }
        }

        LoginResult loginResult = LoginCache.loginResult;
        String token;
        if (loginResult != null) {
            token = loginResult.getToken();
        } else {
            token = null;
        }

        // header() replaces any existing value. A caller's own REMEMBER-ME is overwritten when a
        // token exists and is left as it is otherwise.
        if (token != null) {
            builder.header("REMEMBER-ME", token);
        }

        URL url = request.url().url();
        String path = url.getPath();
        String auth;
        // The checks run in this order, and a match counts only at an index above 0. For example,
        // /x/member/api/user/info gets TOKEN_USER and /x/mall-order/api/list gets
        // TOKEN_MALL_ORDERS. A path matching none of the fragments falls back to TOKEN_USER.
        if (StringsKt.indexOf(path, ApiConstance.API_USER, 0, false) <= 0) {
            if (StringsKt.indexOf(path, ApiConstance.API_MALL, 0, false) <= 0) {
                if (StringsKt.indexOf(path, ApiConstance.API_MALL_JEWELLERY, 0, false) <= 0) {
                    if (StringsKt.indexOf(path, ApiConstance.API_MALL_ORDER, 0, false) > 0) {
                        auth = ApiConstance.TOKEN_MALL_ORDERS;
                    } else {
                        if (StringsKt.indexOf(path, ApiConstance.API_OSS, 0, false) > 0) {
                            auth = ApiConstance.TOKEN_OSS;
                        } else {
                            auth = ApiConstance.TOKEN_USER;
                        }
                    }
                } else {
                    auth = ApiConstance.TOKEN_MERCHANTS;
                }
            } else {
                auth = ApiConstance.TOKEN_MERCHANTS;
            }
        } else {
            auth = ApiConstance.TOKEN_USER;
        }

        builder.header("Authorization", auth);
        builder.header("CLIENT-EVN", "APP");
        builder.header("Accept", "*/*");
        String contentType;
        // OSS paths keep the Content-Type the caller set; every other request is sent as
        // application/json, whatever its body.
        if (StringsKt.indexOf(path, ApiConstance.API_OSS, 0, false) > -1) {
            contentType = request.header("Content-Type");
        } else {
            contentType = "application/json";
        }

        builder.header("Content-Type", contentType);
        Response response = chain.proceed(builder.build());
        return response;
    }

}
