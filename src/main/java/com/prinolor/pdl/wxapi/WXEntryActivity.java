/*
 * WeChat callback screen. It hands each incoming intent to the WeChat API with itself as handler,
 * then finishes at once. Sign-in results arrive in onResp. A success passes the auth code to the
 * Login action, and the failure codes show a toast. Requests are ignored. The intent is handled
 * both on creation and in onNewIntent, so a result delivered while the activity still exists is
 * not lost.
 */
package com.prinolor.pdl.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.utils.ActionUtil;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

public final class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public HashMap _$_findViewCache;
    public IWXAPI wxApi;

    @Override
    public void initView() {
        // The app id comes from resources and must match the registered WeChat app.
        String appId = getString(R.string.wechat_app_id);
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        if (wxApi != null) {
            wxApi.registerApp(appId);
        }
        Intent intent = getIntent();
        setIntent(intent);
        // The intent is handled before finish, so onResp can run while the activity is still
        // finishing.
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public int bindView() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A later result arriving at the live instance is handled the same way as the first one.
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp sendResp) {
        int type = sendResp.getType();
        // The mini program launch response needs no handling here
        if (type != ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            switch (sendResp.errCode) {
                // A denied authorisation and a user cancel each get their own toast. Any other
                // error code gets a generic toast.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShort("微信禁止了您的操作");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("您取消了登陆操作");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // A success is read as a sign-in response. Its code goes under "code" to the
                    // Login action, which carries on the sign-in.
                    String code = ((SendAuth.Resp) sendResp).code;
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    ActionUtil.Companion.dealAction(Action.Login, bundle);
                    break;
                default:
                    ToastUtils.showShort("未知错误");
                    break;
            }
        } else {
            WXLaunchMiniProgram.Resp launchResp = (WXLaunchMiniProgram.Resp) sendResp;
        }
        // The screen closes after every response, including mini-program launches.
        finish();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // Unlike the fragment's version there is no null-view guard. A miss looks up the activity
        // and caches the result, even if it is null.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
