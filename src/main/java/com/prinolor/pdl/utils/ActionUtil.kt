/*
 * Routes an Action through ARouter, first sending the user to login when the action needs sign-in
 * and no login is known.
 */
package com.prinolor.pdl.utils

import android.os.Bundle
import app.config.LoginCache
import com.prinolor.pdl.beans.LoginResult
import com.prinolor.pdl.constant.Action
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson

class ActionUtil {
    companion object {
        /**
         * Checks the in-memory login first and reads saved preferences only when it is null. A
         * parsed result is cached, so later calls skip the read.
         */
        private fun haveSign(): Boolean {
            if (LoginCache.loginResult == null) {
                SPUtils.getInstance("sp_login_info")
                    .getString("key_login_info", "").let { string ->
                        if (string.isNotEmpty()) {
                            // An empty stored string means no saved login, and loginResult stays
                            // null.
                            LoginCache.loginResult = Gson().fromJson(string, LoginResult::class.java)
                        }
                    }
            }
            return LoginCache.loginResult != null
        }

        /**
         * needSignIn must hold a Boolean at runtime, or the cast throws.
         */
        private fun needSign(action: Action) = action.needSignIn as Boolean

        fun dealAction(action: Action) {
            println(action.actionName)
            if (needSign(action) && !haveSign()) {
                goSign()
            } else {
                // Only this overload passes an ActionCallback to navigation.
                ARouter.getInstance().build(action.actionName).navigation(null, ActionCallback())
            }
        }

        fun dealAction(action: Action, bundle: Bundle?) {
            if (needSign(action) && !haveSign()) {
                goSign()
            } else {
                ARouter.getInstance().build(action.actionName).apply{
                    bundle?.let{
                        // The receiver gets the bundle under the key "bundle", so values such as
                        // "id" sit one level down. A null bundle navigates without extras.
                        withBundle("bundle", it)
                    }
                    navigation()
                }
            }
        }

        fun goSign() {
            LogUtils.d("go sign")
            ARouter.getInstance().build(Action.Login.actionName).navigation()
        }
    }
}
