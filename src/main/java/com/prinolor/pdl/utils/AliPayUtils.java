/*
 * Opens an Alipay mini program page through the alipays URL scheme, but only after checking that
 * some installed activity can handle that scheme. goMiniProgram depends on isAppInstalled. That
 * check resolves a view intent against the package manager instead of looking up a package name.
 */
package com.prinolor.pdl.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AliPayUtils {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public final boolean goMiniProgram(Context context, String page) {
            Intrinsics.checkNotNullParameter(page, "page");

            // A null context returns false and shows no toast.
            if (context == null)
                return (false);

            // If nothing handles the scheme, a toast is shown and false is returned, so callers
            // can tell a launch from a refusal.
            if (!isAppInstalled(context)) {
                ToastUtils.showShort("未支付宝App");
                return (false);
            }

            // The page is appended as given. It must already be URL-encoded if it contains
            // reserved characters such as & or ?.
            String url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=" + page;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a context that is not an activity start the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return (true);
        }

        /**
         * @return 是否安装了支付宝App
         */
        public final boolean isAppInstalled(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // resolveActivity returns null when no activity matches the view intent for this URI,
            // which makes the result false.
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            return componentName != null;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
