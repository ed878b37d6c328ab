/*
 * Serves as the entry point when a URL opens the app. For a VIEW intent it reads the type, id and
 * userid query parameters and handles only the share type whose ordinal is 0. With no cached login
 * it starts the login action. Otherwise it compares userid with the logged-in user's id and opens
 * either the Cank origin screen or the help-cut screen, passing the id in a bundle. It then
 * finishes; intents with any other action leave it open. It also caches view lookups by id.
 */
package com.prinolor.pdl.ui;

import com.prinolor.pdl.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.beans.User;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.constant.ShareType;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.utils.ActionUtil;

import app.config.LoginCache;

import java.util.HashMap;
import java.util.Objects;

/**
 * 作为URL跳转app的TARGETACTIVITY
 */
public final class ActionParseActivity extends BaseActivity {
    /**
     * Lazily created map from view id to View, filled by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap cachedViews;

    @Override
    public void initView() {
        Intent intent = this.getIntent();
        //是否是启动来源
        if (Objects.equals(intent.getAction(), "android.intent.action.VIEW")) {
            Intent viewIntent = this.getIntent();
            Uri data = viewIntent.getData();
            if (data != null) {
                // getQueryParameter returns null for an absent parameter, so each of the three
                // values may be null.
                String type = data.getQueryParameter("type");
                String cankId = data.getQueryParameter("id");
                String userId = data.getQueryParameter("userid");

                //处理分享
                if (type != null) {
                    // An unknown type counts as -1. Only ordinal 0 is handled; other types fall
                    // through to finish without navigating.
                    int kind;
                    try {
                        // valueOf needs the exact, case-sensitive constant name; anything else
                        // throws and is caught below.
                        kind = ShareType.valueOf(type).ordinal();
                    } catch (IllegalArgumentException e) {
                        kind = -1;
                    }
                    switch(kind) {
                        case 0:
                            // Without a cached login result the user is sent to log in, and the
                            // share link's id is not kept.
                            LoginResult loginResult = LoginCache.getLoginResult();
                            Integer loginUserId = null;
                            if (loginResult == null) {
                                ActionUtil.Companion.dealAction(Action.Login);
                            } else {    //app是否已登录
                                loginResult = LoginCache.getLoginResult();
                                Integer id = null;
                                if (loginResult != null) {
                                    User user = loginResult.getUser();
                                    if (user != null) {
                                        // id stays null if either the login result or its user is
                                        // missing.
                                        id = user.getId();
                                    }
                                }

                                loginUserId = id;
                                // Without a userid parameter nothing is opened and the activity
                                // only finishes.
                                if (userId != null){//当前用户跟落砍者对比，判断跳转的到的页面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", cankId);
                                    ActionUtil.Companion companion = ActionUtil.Companion;
                                    Action action;
                                    // The Integer becomes text here, so a logged-in id of 7
                                    // matches userid=7 and opens Cank_Origin, while userid=8 opens
                                    // Cank_Help_Cut; a null id becomes the text "null".
                                    if (Objects.equals(userId, String.valueOf(loginUserId))) {
                                        action = Action.Cank_Origin;
                                    } else {
                                        action = Action.Cank_Help_Cut;
                                    }
                                    companion.dealAction(action, bundle);
                                }

                            }
                    }
                }

            }

            // Runs for every VIEW intent, whether or not a screen was opened.
            this.finish();
        }
    }

    @Override
    public int bindView() {
        return R.layout.activity_action_parse;
    }


    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on first lookup, so it stays null until a view is requested.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(id);
        // A lookup that found no view stores null, and the next call searches again, since a
        // stored null reads the same as an absent key.
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing keeps the map for reuse; later lookups fill it again.
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }
}
