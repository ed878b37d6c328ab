/*
 * Lazily loads the login result: the first call parses the JSON saved in shared preferences with
 * Gson, and later calls return the held object without reading preferences again.
 */
package app.config;

import com.prinolor.pdl.beans.LoginResult;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCache {

    public static LoginResult loginResult;

    public static final LoginResult getLoginResult() {
        if (loginResult == null) {
            String loginResultJson = SPUtils.getInstance("sp_login_info").getString("key_login_info", "");
            Intrinsics.checkNotNullExpressionValue(loginResultJson, "loginResultJson");
            // An empty saved string means nothing was stored, so the field stays null and the next
            // call reads preferences again.
            if (loginResultJson.length() > 0) {
                loginResult = new Gson().fromJson(loginResultJson, LoginResult.class);
            }
        }

        return loginResult;
    }


}
