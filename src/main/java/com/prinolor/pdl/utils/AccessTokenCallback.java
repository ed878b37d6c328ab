/*
 * Turns the reply to an OkHttp access-token request into Observer callbacks that run on the UI
 * thread through ThreadUtils.runOnUiThread. A transport failure goes to onError. A status-200 body
 * is parsed by Gson into WxAccessResp and passed to onNext.
 */
package com.prinolor.pdl.utils;

import com.blankj.utilcode.util.Utils;
import com.prinolor.pdl.beans.response.WxAccessResp;

import app.net.observer.Observer;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 使用Oauth api获取accessToken Callback
 */
public final class AccessTokenCallback implements Callback {

    /**
     * Receives the callbacks; both callback paths call it without a null check.
     */
    public final Observer $observer;
    public AccessTokenCallback(Observer observer){
        $observer = observer;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // Read once into a final local so the posted Runnable can capture it.
        final Observer observer = $observer;
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // A failure with a null exception reaches no observer callback.
                if(e != null) {
                    observer.onError(e);
                }
            }
        });
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only status 200 is handled. Any other status reaches no observer callback; its response
        // is closed.
        if (response.code() == 200) {
            Gson gson = new Gson();
            ResponseBody responseBody = response.body();
            // The body is read before posting, so no network I/O runs on the UI thread. A null
            // body gives Gson a null string, so onNext can receive null.
            final WxAccessResp wxAccessResp = gson.fromJson(responseBody == null ? null : responseBody.string(), WxAccessResp.class);

            final Observer observer = $observer;
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    observer.onNext(wxAccessResp);
                }
            });
        } else {
            response.close();
        }
    }
}
