/*
 * Builds share links for a cank detail and hands them either to the system share sheet or to
 * WeChat through its open SDK. createShareUri loads the login result into LoginCache from
 * SharedPreferences when needed, then returns null unless a user is present and the share type's
 * ordinal is 0. createUrl appends type, id and userid query values to Share_Scheme_Host.
 * shareCankWithImg wraps that link in a webpage message with a title, a group-name description and
 * a 120x150 JPEG thumbnail, and share sends such a request through an API created with the app's
 * wx_appid. The static methods on the outer class forward to the one Companion instance.
 */
package com.prinolor.pdl.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.CankDetail;
import com.prinolor.pdl.beans.Group;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.beans.User;
import com.prinolor.pdl.constant.ShareType;

import app.config.LoginCache;
import com.blankj.utilcode.util.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 分享工具类
 *
 */
public final class ShareUtils {
    /**
     * Only instance of Companion, since its constructor is private; the static forwarders reach
     * every method through it.
     */
    public static final Companion Companion = new Companion();
    // Kotlin callers call the companion's members on the class itself.
    public static void share(Context context, SendMessageToWX.Req req) {
        Companion.share(context, req);
    }

    /**
     * Returns null for a null detail; otherwise a request ready to pass to share(Context, Req).
     */
    public static SendMessageToWX.Req shareCankWithImg(CankDetail cankDetail) {
        return Companion.shareCankWithImg(cankDetail);
    }
    /**
     * createUrl appends "?type=..." straight after this value, so it must end where the query
     * string begins.
     */
    public final static String Share_Scheme_Host = "http://h5.example//#/superSpectator";

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null when no login result can be loaded, when it has no user, or when
         * shareType's ordinal is not 0; activityId and merchantId become the id and userid query
         * values.
         */
        private final String createShareUri(ShareType shareType, int activityId, int merchantId) {
            // Restore the cached login result from preferences when it is not loaded yet
            if (LoginCache.loginResult == null) {
                String loginResultJson = SPUtils.getInstance("sp_login_info").getString("key_login_info", "");
                // An empty stored string means nothing was saved, so LoginCache stays null and the
                // method returns null below.
                if (loginResultJson.length() > 0) {
                    LoginCache.loginResult = new Gson().fromJson(loginResultJson, LoginResult.class);
                }
            }
            LoginResult loginResult = LoginCache.loginResult;
            if (loginResult == null) {
                return null;
            }
            User user = loginResult.getUser();
            if (user == null) {
                return null;
            }
            user.getId();
            if (shareType.ordinal() != 0) {
                return null;
            }
            return createUrl(shareType.name(), activityId, merchantId);
        }

        public final void share(Context context, SendMessageToWX.Req req) {
            if (context != null) {
                // With a null context nothing is sent and nothing is reported to the caller.
                WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_appid)).sendReq(req);
            }
        }

        public final void shareCank(CankDetail cankDetail) {
            String shareUri;
            if (cankDetail == null) {
                return;
            }
            // getLaunch() is used without a null check, so the detail must carry a launch; a null
            // shareUri is still put into the intent as its text.
            shareUri = createShareUri(ShareType.cank, cankDetail.getLaunch().getId(), cankDetail.getLaunch().getUserId());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TITLE, "活动分享");
            intent.putExtra(Intent.EXTRA_TEXT, shareUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("text/plain");
            ActivityUtils.startActivity(intent);
        }

        public final SendMessageToWX.Req shareCankWithImg(CankDetail cankDetail) {
            if (cankDetail == null) {
                return null;
            }
            WXWebpageObject webpageObject = new WXWebpageObject();
            // Null when createShareUri yields no link, for example when nobody is logged in.
            webpageObject.webpageUrl = createShareUri(ShareType.cank, cankDetail.getLaunch().getId(), cankDetail.getLaunch().getUserId());
            WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
            mediaMessage.title = "拼得利-超级看客";
            ActivityInfo activeProduct = cankDetail.getLaunch().getActiveProduct();
            Group group = activeProduct == null ? null : activeProduct.getGroup();
            // Null when the launch has no active product or that product has no group.
            mediaMessage.description = group == null ? null : group.getName();
            ActivityInfo coverProduct = cankDetail.getLaunch().getActiveProduct();
            // A null cover makes new URL throw MalformedURLException, which is an IOException, and
            // so does a cover that is no image, so the request goes out without thumbData.
            try (InputStream cover = new URL(coverProduct == null ? null : coverProduct.getCover()).openStream()) {
                Bitmap decodedBitmap = BitmapFactory.decodeStream(cover);
                if (decodedBitmap == null) {
                    throw new IOException("the cover is no image");
                }
                // The thumbnail is fixed at 120x150 pixels with filtering, and the full-size
                // bitmap is recycled right after to free its pixels.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, 120, 150, true);
                decodedBitmap.recycle();
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                byte[] thumbData = null;
                if (scaledBitmap != null) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // Quality 100 asks the JPEG encoder for its highest quality setting.
                    scaledBitmap.compress(compressFormat, 100, outputStream);
                    thumbData = outputStream.toByteArray();
                }
                mediaMessage.thumbData = thumbData;
            } catch (IOException e) {
                // Any read or decode failure is only logged; the request below still carries the
                // title, description and link.
                e.printStackTrace();
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "pdl-share-cank";
            req.message = mediaMessage;
            // Scene 0 is the WeChat SDK's chat-session scene, WXSceneSession.
            req.scene = 0;
            return req;
        }

        private final String createUrl(String type, int id, int userId) {
            // Example: type "cank", id 12 and userId 7 give Share_Scheme_Host followed by
            // "?type=cank&id=12&userid=7"; the values are not URL-encoded.
            return Share_Scheme_Host + "?type=" + type + "&id=" + id + "&userid=" + userId;
        }
    }
}
