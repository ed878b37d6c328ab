/*
 * Router navigation callback that acts only when no route is found. It then shows a message dialog
 * on the top activity. The found, arrival and interrupt events have empty handlers.
 */
package com.prinolor.pdl.utils;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.blankj.utilcode.util.Utils;

import app.ui.dialog.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ActionCallback implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {
        // If no top activity is returned, the null check throws. That exception, and any other
        // raised while building or showing the dialog, is caught and dropped, so a failure here
        // does not reach the router caller.
        try {
            Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            Intrinsics.checkNotNullExpressionValue(topActivity, "ActivityUtils.getTopActivity()");
            MessageDialog messageDialog = new MessageDialog(topActivity);
            messageDialog.setMessage("功能暂不可用");
            messageDialog.show();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onArrival(Postcard postcard) {

    }

    @Override
    public void onInterrupt(Postcard postcard) {

    }
}
