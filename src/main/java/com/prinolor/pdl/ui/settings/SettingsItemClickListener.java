/*
 * A single click-listener class whose behaviour is chosen by an integer mode. SettingsActivity
 * uses one shared static instance per mode. onClick switches on the mode to log out, show a
 * login-required toast, go to login, or open the privacy policy in a browser.
 */
package com.prinolor.pdl.ui.settings;

import com.prinolor.pdl.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;
import com.prinolor.pdl.utils.ResUtils;

import app.cache.TagCache;
import app.config.LoginCache;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.ActivityUtils;

public final class SettingsItemClickListener implements View.OnClickListener {
    /**
     * 0 logout, 1 and 2 login-required toast, 3 login, 4 privacy page.
     */
    public final int mode;

    public static final SettingsItemClickListener logout = new SettingsItemClickListener(0);
    public static final SettingsItemClickListener loginRequiredPhone = new SettingsItemClickListener(1);
    public static final SettingsItemClickListener loginRequiredId = new SettingsItemClickListener(2);
    public static final SettingsItemClickListener login = new SettingsItemClickListener(3);
    public static final SettingsItemClickListener privacy = new SettingsItemClickListener(4);

    @Override
    public final void onClick(View view) {
        String url;
        Intent intent;
        switch(this.mode) {
            case 0:
                // Clears the stored login and cached data before going to the login screen
                LoginCache.loginResult = null;
                // Storing "" makes SettingsActivity's length check treat the preference as empty,
                // so no login is restored.
                SPUtils.getInstance("sp_login_info").put("key_login_info", "");
                TagCache.entries.clear();
                // All activities are finished before the login action is dispatched, so it starts
                // with none of the earlier screens open.
                ActivityUtils.finishAllActivities();
                ActionUtil.Companion.dealAction(Action.Login);
                break;
            // The phone and ID rows share the same toast when no one is logged in.
            case 1:
            case 2:
                ToastUtils.showShort("请先登陆");
                break;
            case 3:
                ActivityUtils.finishAllActivities();
                ActionUtil.Companion.dealAction(Action.Login);
                break;
            case 4:
                // The policy URL is read from a string resource and opened with ACTION_VIEW.
                url = ResUtils.getString(R.string.privacy_policy_url);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // A new task, so the view intent can start without an activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
                break;
            default:
                throw null;
        }

    }

    public SettingsItemClickListener(int mode) {
        this.mode = mode;
    }
}
