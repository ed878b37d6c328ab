/*
 * Restores a saved login into LoginCache when the cache is empty, then initializes the application
 * and registers config setters under two TagCache tags. On first launch it then shows the terms
 * dialog; otherwise it routes to the main screen after a one-second delay.
 */
package com.prinolor.pdl.ui

import com.prinolor.pdl.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.prinolor.pdl.beans.LoginResult
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.ui.base.Application
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.utils.ActionUtil
import app.cache.TagCache
import app.config.LoginCache
import app.config.OrderConfigSetter
import app.config.SystemConfigListSetter
import app.ui.dialog.TermsDialog
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson

@Route(path = "/activity/launcher")
class LauncherActivity : BaseActivity() {
    override fun bindView(): Int {
        return R.layout.activity_launcher
    }

    override fun initView() {
        // The in-memory cache wins. Shared preferences are read only when it is null, and an empty
        // stored string leaves the cache null.
        var theLoginResult = LoginCache.loginResult
        if (theLoginResult == null) {
            val jsonLoginResult = SPUtils.getInstance("sp_login_info").getString("key_login_info", "")
            if (jsonLoginResult.isNotEmpty()) {
                theLoginResult = Gson().fromJson(jsonLoginResult, LoginResult::class.java)
                LoginCache.loginResult = theLoginResult
            }
        }
        (application as Application).initData()

        //注册订单配置
        TagCache.getOrCreate("/orders/configs").register(OrderConfigSetter.INSTANCE)
        //注册系统配置
        TagCache.getOrCreate("/system/configs").register(SystemConfigListSetter.INSTANCE)

        // Defaults to true, so a device where firstLaunch was never written sees the terms dialog.
        // Nothing in this activity writes the flag.
        val b = SPUtils.getInstance().getBoolean("firstLaunch", true)

        if (b) {
            TermsDialog().show(supportFragmentManager, "terms")
        } else {
            // 延时后进入主页
            com.blankj.utilcode.util.ThreadUtils.getMainHandler().postDelayed(
                {
                    // Runs on the main handler 1000 ms after initView. finish() follows the route
                    // so the launcher does not stay under the main screen.
                    ActionUtil.dealAction(Action.Main)
                    finish()
                },
                1000
            )

        }
    }

}
