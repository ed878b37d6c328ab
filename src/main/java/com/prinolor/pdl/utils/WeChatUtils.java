/*
 * Wraps the WeChat Open SDK and the OAuth token endpoint behind a Companion singleton. wxLogin and
 * goMiniProgram first check through isAppInstalled that WeChat is present, showing a toast and
 * stopping if not. After a login, getAccessToken exchanges the returned code for a token over
 * OkHttp, and AccessTokenCallback delivers the result on the UI thread.
 */
package com.prinolor.pdl.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.response.WxAccessResp;

import app.net.observer.Observer;
import com.blankj.utilcode.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 微信工具
 */
public final class WeChatUtils {

    /**
     * Single shared instance that holds every operation; the static method below forwards to it.
     */
    public static final Companion Companion = new Companion();
    // Kotlin callers call the companion's members on the class itself.
    public static void wxLogin(Context context) {
        Companion.wxLogin(context);
    }
    public static final class Companion{
        private Companion(){}

        /**
         * 判断是否安装微信客户端
         */
        public final boolean isAppInstalled(Context context){
            // Builds a new IWXAPI on each call, reading the app id from resources only when
            // context is non-null.
            IWXAPI mWXApi = WXAPIFactory.createWXAPI(context,context == null ? null : context.getString(R.string.wechat_app_id),true);
            return mWXApi.isWXAppInstalled();
        }

        /**
         * 使用Oauth api获取accessToken
         */
        public final void getAccessToken(String code,Observer<? super WxAccessResp> observer){
            // A new client with 30-second connect, write and read timeouts is built for each token
            // request.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .build();
            // The setting pdl.wechat points the call at another host (the stand-in); WeChat's is the
            // default.
            String getAccessTokenUrl = System.getProperty("pdl.wechat", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
            // String.replace swaps every occurrence of each placeholder literally, as given.
            getAccessTokenUrl = getAccessTokenUrl.replace("APPID",ResUtils.getString(R.string.wechat_app_id));
            getAccessTokenUrl = getAccessTokenUrl.replace("SECRET",ResUtils.getString(R.string.wechat_app_secret));
            // The code is inserted last, so text inside it cannot be rewritten by an earlier
            // placeholder swap.
            getAccessTokenUrl = getAccessTokenUrl.replace("CODE",code);

            Request request = new Request.Builder().url(getAccessTokenUrl).get().build();
            Call call = okHttpClient.newCall(request);
            // Runs asynchronously: the method returns at once, and the observer hears back later
            // through AccessTokenCallback.
            call.enqueue(new AccessTokenCallback(observer));
        }
        /**
         * 微信第三方登录
         */
        public final void wxLogin(Context context){
            // Without WeChat installed, only a toast is shown and no auth request is sent.
            if(!isAppInstalled(context)){
                ToastUtils.showShort("请安装微信App");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Fixed value sent with the request; a handler of the auth response can compare it
            // against this string.
            req.state = "pdl_wx_login";

            // Unlike the call in isAppInstalled, this uses the two-argument createWXAPI.
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id));
            api.sendReq(req);
        }

        /** 跳转至微信小程序
         * @param path 小程序路径地址
         * */
        public final boolean goMiniProgram(Context context,String path){
            // Returns false before any SDK call. A true result only means sendReq was issued, not
            // that the mini program opened.
            if(context == null) return false;
            if(!isAppInstalled(context)) {
                ToastUtils.showShort("请安装微信App");
                return false;
            }
            //通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id));
            //拉起小程序页面
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // The mini program is identified by the original id held in string resources.
            req.userName = context.getString(R.string.wx_original_id);

            req.path = path;
            req.miniprogramType = 0;// 0正式版 1开发版 2体验版
            api.sendReq(req);
            return true;
        }
    }
}
