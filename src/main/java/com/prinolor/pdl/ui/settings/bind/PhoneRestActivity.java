/*
 * Chooses which phone screen to place in R.id.container. PhoneBindFragment is shown when the
 * logged-in user has no phone number, and PhoneRestFragment when one exists. The login result
 * comes from LoginCache.loginResult. When that is null, it is rebuilt with Gson from the JSON
 * saved under key_login_info in the sp_login_info preferences and written back to the cache. If no
 * login result is found either way, no fragment is placed.
 */
package com.prinolor.pdl.ui.settings.bind;

import android.view.View;

import app.config.LoginCache;
import app.settings.phonebind.PhoneBindFragment;
import app.settings.phonebind.PhoneRestFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.ui.base.BaseActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import com.blankj.utilcode.util.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/activity/settings/bind_new_phone")
public final class PhoneRestActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public int bindView() {
        return R.layout.activity_phone_rest;
    }

    @Override
    public void initView() {
        LoginResult loginResult = LoginCache.loginResult;
        if (loginResult == null) {
            // The empty-string default means a missing key yields "", which the length check below
            // treats as no saved login.
            String loginResultJson = SPUtils
                    .getInstance("sp_login_info")
                    .getString(
                            "key_login_info", ""
                    );

            Intrinsics.checkNotNullExpressionValue(loginResultJson, "loginResultJson");
            if (loginResultJson.length() > 0) {
                // Storing the parsed result in LoginCache lets later reads skip the preferences.
                LoginCache.loginResult = new Gson().fromJson(loginResultJson, LoginResult.class);
            }
        }

        CharSequence existPhone = null;
        if (LoginCache.loginResult != null) {
            existPhone = LoginCache.loginResult.getUser().getPhone();

            // A null or zero-length phone leads to the bind screen. Any non-empty phone leads to
            // PhoneRestFragment.
            if (existPhone == null || existPhone.length() == 0) {
                // FragmentUtils.replace swaps out whatever the container already holds.
                FragmentUtils.replace(getSupportFragmentManager(),
                        new PhoneBindFragment(),
                        R.id.container
                );
            } else {
                FragmentUtils.replace(getSupportFragmentManager(),
                        new PhoneRestFragment(),
                        R.id.container
                );
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Same lazy id-to-view cache as the other screens. A view is searched with findViewById only
     * when the map has none for that id.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
