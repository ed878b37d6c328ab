/*
 * Fills the settings screen from the current login. The login is first restored from
 * SharedPreferences into the shared LoginCache if memory has none. When logged in, the phone row
 * and ID row show their status and get their click actions, and the bottom button logs out. When
 * logged out, both rows only show a toast, and the bottom button is relabelled and leads to login.
 * The privacy button is wired in both cases.
 */
package com.prinolor.pdl.ui.settings;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.utils.ActionUtil;

import app.config.LoginCache;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/activity/settings")
public final class SettingsActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int bindView() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        // Restore the cached login from preferences if it isn't loaded yet
        if (LoginCache.loginResult == null) {
            // The empty-string default means a missing key behaves like a cleared login.
            String loginResultJson = SPUtils.getInstance("sp_login_info").getString("key_login_info", "");
            Intrinsics.checkNotNullExpressionValue(loginResultJson, "loginResultJson");
            if (loginResultJson.length() > 0) {
                // Writing to the static LoginCache makes the restored login visible to other code
                // that reads it.
                LoginCache.loginResult = new Gson().fromJson(loginResultJson, LoginResult.class);
            }
        }

        // Declared final because the anonymous ID-row listener captures it.
        final LoginResult loginResult = LoginCache.loginResult;
        if (loginResult != null) {
            String phone = loginResult.getUser().getPhone();
            TextView textView;
            // A null or empty phone gives the unbound style: mode 0 (bind), red text and a right
            // arrow only. Any other phone gives mode 1 (reset), grey text, a phone icon and the
            // arrow.
            if (phone == null || phone.length() == 0) {
                ((TextView)this._$_findCachedViewById(R.id.tvBindPhone)).setOnClickListener(new SettingsPhoneClickListener(0, this));
                textView = (TextView)this._$_findCachedViewById(R.id.tvBindPhone);
                Intrinsics.checkNotNullExpressionValue(textView, "tvBindPhone");
                textView.setText("未绑定");
                ((TextView)this._$_findCachedViewById(R.id.tvBindPhone)).setTextColor(this.getResources().getColor(R.color.red));
                ((TextView)this._$_findCachedViewById(R.id.tvBindPhone)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
            } else {
                ((TextView)this._$_findCachedViewById(R.id.tvBindPhone)).setOnClickListener(new SettingsPhoneClickListener(1, this));
                textView = (TextView)this._$_findCachedViewById(R.id.tvBindPhone);
                Intrinsics.checkNotNullExpressionValue(textView, "tvBindPhone");
                textView.setText("已绑定");
                ((TextView)this._$_findCachedViewById(R.id.tvBindPhone)).setTextColor(Color.parseColor("#808080"));
                ((TextView)this._$_findCachedViewById(R.id.tvBindPhone)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_phone_bound, 0, R.mipmap.ic_arrow_right, 0);
            }

            // The real-name flag selects only the label and its colour, grey or red.
            if (loginResult.getUser().getRealNameFlag()) {
                textView = (TextView)this._$_findCachedViewById(R.id.tvBindId);
                Intrinsics.checkNotNullExpressionValue(textView, "tvBindId");
                textView.setText("已认证");
                ((TextView)this._$_findCachedViewById(R.id.tvBindId)).setTextColor(Color.parseColor("#808080"));
            } else {
                textView = (TextView)this._$_findCachedViewById(R.id.tvBindId);
                Intrinsics.checkNotNullExpressionValue(textView, "tvBindId");
                textView.setText("未认证");
                ((TextView)this._$_findCachedViewById(R.id.tvBindId)).setTextColor(this.getResources().getColor(R.color.red));
            }

            ((TextView)this._$_findCachedViewById(R.id.tvBindId)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The verify action is dispatched only when getSybNetinFlag is false. That
                    // flag is read at click time from the captured login.
                    if (!loginResult.getUser().getSybNetinFlag()) {
                        ActionUtil.Companion.dealAction(Action.Settings_Verify_RealName);
                    }

                }
            });
            TextView logOutView = (TextView)this._$_findCachedViewById(R.id.tvLogOut);
            // Uses the shared logout listener instance; see SettingsItemClickListener mode 0.
            logOutView.setOnClickListener(SettingsItemClickListener.logout);
        } else {
            ((TextView)this._$_findCachedViewById(R.id.tvBindPhone)).setOnClickListener(SettingsItemClickListener.loginRequiredPhone);
            ((TextView)this._$_findCachedViewById(R.id.tvBindId)).setOnClickListener(SettingsItemClickListener.loginRequiredId);
            // Logged-out branch.
            TextView logOutView = (TextView)this._$_findCachedViewById(R.id.tvLogOut);
            Intrinsics.checkNotNullExpressionValue(logOutView, "tvLogOut");
            logOutView.setText("登陆");
            ((TextView)this._$_findCachedViewById(R.id.tvLogOut)).setOnClickListener(SettingsItemClickListener.login);
        }

        ((TextView)this._$_findCachedViewById(R.id.btnPrivacy)).setOnClickListener(SettingsItemClickListener.privacy);
    }
}
