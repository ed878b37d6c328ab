/*
 * Process-wide entry point. onCreate registers route indexes, starts the router, sets the default
 * toast text size and turns on crash reporting. Then initData starts a series of InitService
 * loads, each given this application as its context.
 */
package com.prinolor.pdl.ui.base;

import com.prinolor.pdl.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.prinolor.pdl.service.InitService;

import arouter.RouteIndexRegister;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;

public final class Application extends android.app.Application {
    public final void initData() {
        InitService.startGetActivities(this);
        InitService.startGetTopActivity(this);
        InitService.startGetHotSearch(this);
        InitService.startGetProductClassifyLarge(this);
        InitService.startGetCankList(this);
        InitService.startGetClassifyList(this);
        InitService.startGetAreaList(this);
        InitService.startGetMyCankList(this);
        InitService.startGetAddress(this);
        InitService.startGetOrderConfigs(this);
        InitService.startGetOtherConfigs(this);
        InitService.startRefreshCart(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Route indexes are registered before ARouter.init so the router is started after they are
        // in place.
        RouteIndexRegister.registerRouteIndexes();
        ARouter.init(this);
        ToastUtils.getDefaultMaker().setTextSize(16);
        // The crash reporter's app id is read from string resources.
        CrashReport.initCrashReport(this, getString(R.string.bugly_app_id), false);
        // Runs last, once routing, toast styling and crash reporting are set up.
        initData();
    }
}
