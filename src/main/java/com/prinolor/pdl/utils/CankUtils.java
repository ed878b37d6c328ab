/*
 * Sends a bargain item to the right screen. For a started bargain, it compares the bargain's user
 * id with the logged-in user's id, restoring the login result from shared preferences when memory
 * holds none. It then puts the bargain in a static field of the chosen activity class before
 * dispatching that screen's action. A bargain deal goes straight to its product click listener
 * instead.
 */
package com.prinolor.pdl.utils;

import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.CankActivity;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.beans.User;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.cank.HelpCutActivity;
import com.prinolor.pdl.ui.cank.OriginCankActivity;

import app.config.LoginCache;
import app.ui.adapter.CankProductClickListener;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CankUtils {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public final void showCankDetail(CankActivity cankActivity) {
            Intrinsics.checkNotNullParameter(cankActivity, "cankActivity");

            int cusId = cankActivity.getUserId();


            // The same restore step the wallet screen uses: the stored JSON is parsed only when no
            // login result is cached and the stored string is not empty.
            if (LoginCache.loginResult == null) {
                String loginResultJson = SPUtils.getInstance("sp_login_info").getString("key_login_info", "");
                Intrinsics.checkNotNullExpressionValue(loginResultJson, "loginResultJson");
                if (loginResultJson.length() > 0) {
                    LoginCache.loginResult = new Gson().fromJson(loginResultJson, LoginResult.class);
                }
            }

            User user;
            Integer uid = null;
            if (LoginCache.loginResult != null) {
                user = LoginCache.loginResult.getUser();
                if (user != null) {
                    uid = user.getId();
                }
            }
            // The owner screen opens only when a user id is known and equals the bargain's user
            // id. A missing login or user falls through to help-cut. For example, with cusId 42
            // and uid 42 the origin screen opens; with uid 7 or no uid, help-cut opens.
            if (uid != null && cusId == uid) {
                // The bargain is passed on through a static field that is set before the action is
                // dispatched.
                OriginCankActivity.cankActivity = cankActivity;
                ActionUtil.Companion.dealAction(Action.Cank_Origin);
            } else {
                HelpCutActivity.currentCankActivity = cankActivity;
                ActionUtil.Companion.dealAction(Action.Cank_Help_Cut);
            }
        }

        /**
         * A bargain deal (rather than a started bargain) opens the deal's product page, as the
         * home bargain cards do.
         */
        public final void showCankDetail(ActivityInfo activityInfo) {
            new CankProductClickListener(activityInfo).onClick(null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
